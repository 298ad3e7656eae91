package trader.common.order;

/**
 * The order context that a trading configuration hands to the model it builds.
 */
public interface OrderContext {
}
