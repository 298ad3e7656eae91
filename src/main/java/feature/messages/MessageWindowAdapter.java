/*
 * When the option pane's dialog closes, copies its checkbox state into the builder's MessageOption
 * as the show-again setting, inverted when ChangeParameters.getFlag() is nonzero.
 */
package feature.messages;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class MessageWindowAdapter extends WindowAdapter {
    final JOptionPane pane;
    final MessageDialogBuilder owner;

    MessageWindowAdapter(MessageDialogBuilder owner, JOptionPane pane) {
        this.owner = owner;
        this.pane = pane;
    }

    @Override
    public void windowClosed(WindowEvent event) {
        int i = ChangeParameters.getFlag();
        MessageOption callback = MessageDialogBuilder.getCallback(this.owner);
        if (i != 0) {
            if (callback == null) {
                // With the flag nonzero a missing callback ends the handling.
                return;
            }
            callback = MessageDialogBuilder.getCallback(this.owner);
        }
        boolean selected = ((MessageUI) this.pane.getUI()).getCheckBox().isSelected();
        if (i != 0) {
            // Example: a ticked box gives setShowAgain(false) with the flag set and
            // setShowAgain(true) with the flag 0.
            selected = !selected;
        }
        callback.setShowAgain(selected);
    }
}
