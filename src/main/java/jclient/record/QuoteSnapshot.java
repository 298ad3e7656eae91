package jclient.record;

import jclient.Record;

/**
 * A snapshot of a quote: its price for a use, its close price and whether it is live.
 *
 * @param <T> the record type the snapshot holds
 */
public interface QuoteSnapshot<T> {

  /**
   * @param usage what the price is for
   * @return the price for that use
   */
  double price(Record.PriceUsage usage);

  /**
   * @return the close price
   */
  double closePrice();

  /**
   * @return true if the snapshot comes from live data
   */
  boolean isLive();
}
