package trader.common;

/**
 * Input that the screen cannot take, found while it is read.
 */
public class InvalidInputException extends RuntimeException {

    public InvalidInputException(String message) {
        super(message);
    }
}
