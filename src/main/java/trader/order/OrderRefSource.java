package trader.order;

/**
 * Gives the order reference that a filter of executions follows.
 */
public interface OrderRefSource {

    String getOrderRef();
}
