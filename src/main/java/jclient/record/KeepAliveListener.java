package jclient.record;

/**
 * A subscriber of market data that tells whether its records may be kept alive (served from
 * the cache after it unsubscribes).
 */
public interface KeepAliveListener {

  /**
   * @return true if the data this listener receives may be kept alive
   */
  boolean keepAliveAllowed();
}
