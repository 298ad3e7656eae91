/*
 * Immutable pair that carries an open order together with its OCO scope as one value.
 */
package trader.order.confirm;

import jclient.OpenOrder;
import jclient.order.OcoScope;

public class OrderScopePair {
  private final OpenOrder order;
  private final OcoScope scope;

  public OpenOrder getOrder() {
    return order;
  }

  public OcoScope getScope() {
    return scope;
  }

  public OrderScopePair(final OpenOrder order, final OcoScope scope) {
    this.order = order;
    this.scope = scope;
  }

}
