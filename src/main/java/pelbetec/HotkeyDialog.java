package pelbetec;

import javax.swing.JDialog;

/**
 * A dialog of the hotkeys; its close button (DialogCloseListener) closes it.
 */
class HotkeyDialog extends JDialog {

    void onClose() {
        setVisible(false);
        dispose();
    }
}
