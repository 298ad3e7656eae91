package trader.action.rfq;

import jclient.SubscriptionKey;
import jclient.record.RecordListener;

/**
 * A subscription to the quotes of an RFQ contract: the key it was made under, the farm's
 * subscription and the listener that hears the quotes.
 */
public class RfqQuoteSubscription {

  private final String key;
  private final SubscriptionKey subscription;
  private final RecordListener<?> listener;

  public RfqQuoteSubscription(String key, SubscriptionKey subscription, RecordListener<?> listener) {
    this.key = key;
    this.subscription = subscription;
    this.listener = listener;
  }

  public String getKey() {
    return key;
  }

  public SubscriptionKey getSubscription() {
    return subscription;
  }

  public RecordListener<?> getListener() {
    return listener;
  }
}
