package feature.probabilitylab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jtoolbar.ToolButton;

import trader.common.IconSource;
import trader.common.tag.Tag;

/**
 * A tool button of the lab's tab: the tag's text as its name and tooltip, the icon, and what a
 * click does.
 */
class LabToolButton {
    private final Tag tag;
    private final IconSource icon;
    private final Runnable action;

    LabToolButton(Tag tag, IconSource icon, Runnable action) {
        this.tag = tag;
        this.icon = icon;
        this.action = action;
    }

    ToolButton create() {
        ToolButton button = new ToolButton(new AbstractAction(tag.getText(), icon.getIcon()) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
        button.setToolTipText(tag.getText());
        return button;
    }
}
