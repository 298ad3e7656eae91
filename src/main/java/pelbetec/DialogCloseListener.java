/*
 * Routes any action event to the owning hotkey dialog's close handling.
 */
package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener {
    final HotkeyDialog dialog;

    DialogCloseListener(HotkeyDialog owner) {
        dialog = owner;
    }


    @Override
    public void actionPerformed(ActionEvent actionevent) {
        dialog.onClose();
    }
}
