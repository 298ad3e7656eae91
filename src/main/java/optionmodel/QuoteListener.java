package optionmodel;

/**
 * Hears the frozen price of a contract that it subscribed at the quote manager.
 */
public interface QuoteListener {

   void onFrozenPrice(PriceSnapshot snapshot);
}
