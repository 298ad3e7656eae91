package optionmodel;

/**
 * Told when the market data of an option model changed.
 */
public interface MarketDataListener {
   void onMarketData(MarketDataEvent event);
}
