package feature.messages;

import javax.swing.JPanel;

/**
 * The content pane of a message dialog, rebuilt on every show.
 */
final class MessageContentPane extends JPanel {
    final MessageDialog owner;

    MessageContentPane(MessageDialog owner) {
        this.owner = owner;
    }
}
