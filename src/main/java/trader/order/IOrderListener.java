package trader.order;

/**
 * A listener to the orders of a window (see OrderUpdateListener).
 */
public interface IOrderListener {
}
