package feature.messages;

import javax.swing.JButton;

/**
 * Runs once the dialog is showing: the default button takes the focus, so Enter answers it.
 */
final class FocusDefaultButton implements Runnable {
    final MessageDialog owner;

    FocusDefaultButton(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JButton button = this.owner.getRootPane().getDefaultButton();
        if (button != null) {
            button.requestFocusInWindow();
        }
    }
}
