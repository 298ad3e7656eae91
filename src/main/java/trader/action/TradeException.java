package trader.action;

/**
 * Thrown when a trading window cannot carry out a request (such as resetting its hotkeys).
 */
public class TradeException extends Exception {

    public TradeException(String message) {
        super(message);
    }
}
