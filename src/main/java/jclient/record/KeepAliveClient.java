package jclient.record;

/**
 * A subscriber whose data is kept alive after it unsubscribes, when it asks for that.
 */
public interface KeepAliveClient {

  /**
   * @return true if the subscriber's data is kept alive
   */
  boolean keepAlive();
}
