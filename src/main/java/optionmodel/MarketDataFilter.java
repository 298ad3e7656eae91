package optionmodel;

/**
 * A listener to option model changes that chooses the kinds of market data it takes.
 */
public interface MarketDataFilter extends jclient.record.MarketDataFilter {
   void onEvent(MarketDataEvent event);
}
