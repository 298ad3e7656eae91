package trader.action;

/**
 * A content that order actions can act on: it gives the orders it shows.
 */
public interface ActionSupport {

    IOrders getIOrders();

    /** What ends the content's pending edits before an action acts on it: the content itself where it does that, else none. */
    default ActionHandler getActionHandler() {
        return this instanceof ActionHandler ? (ActionHandler) this : null;
    }
}
