package pelbetec;

/**
 * Raised by a hotkey action that stops because its input is missing or wrong; the message for the
 * user is set on the action's dialog before it is thrown.
 */
public class HotkeyException extends ActionException {

    private static final long serialVersionUID = 1L;

    public HotkeyException(String message) {
        super(message);
    }

    public static HotkeyException create() {
        return new HotkeyException("hotkey not executed");
    }
}
