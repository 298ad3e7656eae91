package feature.messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * Escape closes the dialog as its close box does.
 */
final class EscapeListener implements ActionListener {
    final MessageDialog owner;

    EscapeListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.dispatchEvent(new WindowEvent(this.owner, WindowEvent.WINDOW_CLOSING));
    }
}
