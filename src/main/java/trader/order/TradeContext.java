package trader.order;

/**
 * The window that a ticket opened for a mass edit belongs to.
 */
public interface TradeContext {
}
