package trader.action;

import java.util.EventObject;

/**
 * Runs a command of the program for an event (a key, a click, a menu choice).
 */
public interface EventHandler {

    void takeAction(EventObject event) throws ActionException;
}
