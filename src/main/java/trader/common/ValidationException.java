package trader.common;

/**
 * A value that failed the checks of a form.
 */
public class ValidationException extends RuntimeException {

    public ValidationException(String message) {
        super(message);
    }
}
