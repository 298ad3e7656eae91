package pelbetec;

import java.awt.event.ActionEvent;

/**
 * The action events that a bound hotkey fires: their command is the prefix followed by the id of
 * the hotkey.
 */
public final class HotkeyEvents {

    private static final String PREFIX = "hotkey:";

    private HotkeyEvents() {
    }

    /** The command of the events fired by the hotkey with the given id. */
    public static String commandFor(int hotkeyId) {
        return PREFIX + hotkeyId;
    }

    public static boolean isHotkeyEvent(ActionEvent e) {
        String command = e.getActionCommand();
        return command != null && command.startsWith(PREFIX) && getHotkeyId(e) >= 0;
    }

    /** The id of the hotkey that fired the event, or -1 for another event. */
    public static int getHotkeyId(ActionEvent e) {
        String command = e.getActionCommand();
        if (command == null || !command.startsWith(PREFIX)) {
            return -1;
        }
        try {
            return Integer.parseInt(command.substring(PREFIX.length()));
        } catch (NumberFormatException ex) {
            return -1;
        }
    }
}
