package jclient.record;

/**
 * Base of the subscriptions to records: each says whether its data may be kept alive and
 * releases what it subscribed on destroy.
 */
public abstract class RecordSubscription implements KeepAliveListener {

  /** Releases the subscription. */
  public abstract void destroy();
}
