package trader.action;

/**
 * The orders of an order entry that its order actions act on.
 */
public interface OrderActions extends IOrders {
}
