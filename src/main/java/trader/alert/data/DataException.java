package trader.alert.data;

/**
 * Thrown when a stored value cannot be read or is not valid; the message tells the user which.
 */
public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
