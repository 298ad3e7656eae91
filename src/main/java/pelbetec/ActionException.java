package pelbetec;

/**
 * Raised when a hotkey action cannot run, for example when nothing in the selection takes it.
 * Unchecked, so that a caller may catch only the kind it handles.
 */
public class ActionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ActionException(String message) {
        super(message);
    }

    /**
     * @return the exception thrown when no item of the selection was handled
     */
    public static ActionException notExecuted() {
        return new ActionException("action not executed");
    }
}
