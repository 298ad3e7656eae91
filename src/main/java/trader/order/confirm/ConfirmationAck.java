package trader.order.confirm;

/**
 * An acknowledgement the user gave to the confirmation of an order: the confirmation level it was
 * given at, and the scope (account) and key (contract) of the orders it stands for.
 */
public class ConfirmationAck {

  private final int level;
  private final String scope;
  private final String key;

  public ConfirmationAck(final int level, final String scope, final String key) {
    this.level = level;
    this.scope = scope;
    this.key = key;
  }

  public int getLevel() {
    return level;
  }

  public String getScope() {
    return scope;
  }

  public String getKey() {
    return key;
  }
}
