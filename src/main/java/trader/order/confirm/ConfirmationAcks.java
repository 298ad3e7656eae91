package trader.order.confirm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The acknowledgement stored for the orders of one scope (account) and key (contract): kept for the
 * session, so that an order of the same scope and key needs no new confirmation at that level.
 */
public class ConfirmationAcks {

  private static final Map<String, ConfirmationAck> ACKS = new ConcurrentHashMap<String, ConfirmationAck>();

  private final String scope;
  private final String key;

  public ConfirmationAcks(final String scope, final String key) {
    this.scope = scope;
    this.key = key;
  }

  public String getScope() {
    return scope;
  }

  public String getKey() {
    return key;
  }

  /** @return the acknowledgement stored for this scope and key, null when there is none */
  public ConfirmationAck getAck() {
    return ACKS.get(id());
  }

  public void setAck(final ConfirmationAck ack) {
    if (ack == null) {
      ACKS.remove(id());
    } else {
      ACKS.put(id(), ack);
    }
  }

  private String id() {
    return scope + '/' + key;
  }
}
