package trader.order;

/**
 * An order as the exchange side of the program names it (see jclient.Order).
 */
public interface Order extends jclient.Order {
}
