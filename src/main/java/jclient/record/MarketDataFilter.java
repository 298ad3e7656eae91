package jclient.record;

import jccp.MarketDataType;

/**
 * Chooses the kinds of market data a listener takes.
 */
public interface MarketDataFilter {

  /**
   * @param market a kind of market data
   * @return true if the listener takes it
   */
  boolean accepts(MarketDataType market);
}
