package feature.details.common;

import jalrotor.def.AccountSpec;

import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchanges;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * What the elements of a details tree are updated with: the state of the order shown and whether
 * the details are active for it.
 */
public class ElementContext {
  private final OrderState state;
  private final boolean active;

  public ElementContext(OrderState state, boolean active) {
    this.state = state;
    this.active = active;
  }

  public OrderState getState() {
    return state;
  }

  public boolean isActive() {
    return active;
  }

  private OpenOrder order() {
    return state == null ? null : state.getOrder();
  }

  /** The algorithm attributes of the order; null without an order. */
  public AlgoAttributeMap getAlgoAttributes() {
    return order() == null ? null : order().getAlgoAttributes();
  }

  /** The algo exchanges received for the order; null when none were. */
  public AlgoExchanges getAlgoExchanges() {
    return order() == null ? null : order().getAlgoStrategy(null);
  }

  public AccountSpec getAccount() {
    return order() == null ? null : order().getAccountSpec();
  }

  public Instrument2 getInstrument() {
    return order() == null ? null : order().getInstrument();
  }

  /** Where the values of the order's algorithm attributes are read: its algorithm attributes. */
  public AlgoAttributeMap getAttributeSource() {
    return order() == null ? new AlgoAttributeMap() : order().getAlgoAttributes();
  }
}
