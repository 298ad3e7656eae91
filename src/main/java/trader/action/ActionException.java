package trader.action;

/**
 * Thrown when an action of the user (a save, a switch, a command) cannot be carried out; the
 * message tells the user why.
 */
public class ActionException extends Exception {

    public ActionException(String message) {
        super(message);
    }
}
