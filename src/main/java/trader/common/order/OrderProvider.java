package trader.common.order;

/**
 * Gives the orders of the cells of a trading tool.
 */
public interface OrderProvider {
}
