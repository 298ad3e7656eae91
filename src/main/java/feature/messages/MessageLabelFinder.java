package feature.messages;

import java.awt.Component;

import javax.swing.JLabel;

import jutils.LazyHolderBase;

import twslaunch.trader.common.traverse.ComponentVisitor;

/**
 * Finds the label that shows the message, so that a text pane can take its place.
 */
final class MessageLabelFinder implements ComponentVisitor {
    final MessageDialog owner;
    final String message;
    final LazyHolderBase<JLabel> holder;

    MessageLabelFinder(MessageDialog owner, String message, LazyHolderBase<JLabel> holder) {
        this.owner = owner;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void visit(Component component) {
        if (this.holder.get() == null && component instanceof JLabel
                && this.message.equals(((JLabel) component).getText())) {
            this.holder.set((JLabel) component);
        }
    }
}
