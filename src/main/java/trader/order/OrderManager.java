package trader.order;

/**
 * The keeper of the orders of a server session.
 */
public interface OrderManager {
}
