package feature.details.common;

import jalrotor.def.AccountSpec;

import norrivio.algo.AlgoContext;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * What an algorithm's attributes are evaluated for: the account and contract of the order in the
 * context it was last given.
 */
class ElementResolver implements AlgoContext {

  private ElementContext context;

  public void update(ElementContext context) {
    this.context = context;
  }

  private OpenOrder order() {
    return context == null || context.getState() == null ? null : context.getState().getOrder();
  }

  @Override
  public AccountSpec getAccountSpec() {
    OpenOrder order = order();
    return order == null ? null : order.getAccountSpec();
  }

  @Override
  public Instrument2 getInstrument() {
    OpenOrder order = order();
    return order == null ? null : order.getInstrument();
  }
}
