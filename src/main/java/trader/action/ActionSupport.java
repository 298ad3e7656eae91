package trader.action;

/**
 * A content that order actions can act on: it gives the orders it shows.
 */
public interface ActionSupport {

    IOrders getIOrders();
}
