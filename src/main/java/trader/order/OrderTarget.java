package trader.order;

/**
 * What an attached order is attached to (a parent order's list of new orders).
 */
public interface OrderTarget {
}
