package trader.action;

/**
 * A window whose order actions act on the orders it holds.
 */
public interface OrdersProvider {

    OrderActions getIOrders();
}
