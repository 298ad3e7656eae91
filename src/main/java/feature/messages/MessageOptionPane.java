package feature.messages;

import javax.swing.JOptionPane;

/**
 * The option pane that lays out a message's text and icon; the dialog supplies the buttons.
 */
final class MessageOptionPane extends JOptionPane {
    MessageOptionPane(Object message, int messageType) {
        super(message, messageType, JOptionPane.DEFAULT_OPTION, null, new Object[0]);
    }
}
