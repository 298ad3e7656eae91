package jclient.record;

import jccp.MarketDataType;

/**
 * Chooses the kinds of market data a subscription takes.
 */
public interface MarketDataTypeFilter {

  /**
   * @param type a kind of market data
   * @return true if the subscription takes it
   */
  boolean acceptsMarketDataType(MarketDataType type);
}
