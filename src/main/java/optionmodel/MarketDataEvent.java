package optionmodel;

/**
 * Tells that market data, or an option model computed from it, changed: the model itself is
 * handed on as the event.
 */
public interface MarketDataEvent {
}
