package feature.messages;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window lets the dialog settle its choice before it is disposed; once it is closed,
 * the hide checkbox is read and the option told.
 */
final class DialogCloseListener extends WindowAdapter {
    final MessageDialog owner;

    DialogCloseListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        this.owner.onWindowClosing();
        this.owner.dispose();
    }

    @Override
    public void windowClosed(WindowEvent event) {
        MessageDialog.closeAndNotify(this.owner);
    }
}
