package trader.common.quote;

/**
 * Where an order ticket takes the quotes it shows from.
 */
public interface QuoteSource {
}
