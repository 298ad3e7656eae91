package trader.order;

/**
 * The order window that a request for account values is made for.
 */
public interface OrderContext {
}
