package trader.common;

/**
 * Takes the market data subscriptions of a depth book controller.
 */
public interface SubscriptionHandler {
}
