package jclient.record;

import solleza.IHmdsDataClient;

/**
 * A source of historical market data, as a query or a feed sees it.
 */
public interface SearchAction {

  /**
   * @return the source's delayed state
   */
  IHmdsDataClient.DelayedState getDelayedState();

  /**
   * @return true if the source serves delayed data
   */
  boolean usesDelayedData();
}
