package trader.order;

/**
 * The way an order takes out of the program: the order processors work on an order as it goes
 * through its channel.
 */
public interface OrderChannel {
}
