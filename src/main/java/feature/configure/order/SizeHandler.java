package feature.configure.order;

import belvalio.OrderDefault;

/** The default size of a forex preset (its quantity); empty for no limit. */
class SizeHandler implements FieldEditor.Handler {
  final OrderDefaultsPanel2 owner;

  SizeHandler(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return true;
  }

  @Override
  public double valueOf(OrderDefault od) {
    return OrderDefaultsPanel2.limitValueOf(owner, od.getShares());
  }

  @Override
  public void store(OrderDefault od, double value) {
    od.setShares(value == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) value);
  }
}
