package pelbetec;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * The key stroke that fired an action event.
 */
public final class KeyStrokes {

    private KeyStrokes() {
    }

    /**
     * A one-character command is the key typed, with the modifiers of the event; any other
     * command is read as a key stroke description such as "ctrl H". Null when it is neither.
     */
    public static KeyStroke fromEvent(ActionEvent e) {
        String command = e.getActionCommand();
        if (command == null || command.isEmpty()) {
            return null;
        }
        if (command.length() == 1) {
            return KeyStroke.getKeyStroke(Character.toUpperCase(command.charAt(0)), e.getModifiers());
        }
        return KeyStroke.getKeyStroke(command);
    }
}
