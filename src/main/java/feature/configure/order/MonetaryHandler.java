package feature.configure.order;

import belvalio.OrderDefault;

/** The monetary value of an order, where an amount may be given. */
class MonetaryHandler implements FieldEditor.Handler {
  final OrderDefaultsPanel2 owner;

  MonetaryHandler(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return !od.isAmountUnsupported();
  }

  @Override
  public double valueOf(OrderDefault od) {
    return od.getMonetaryValue();
  }

  @Override
  public void store(OrderDefault od, double value) {
    od.setMonetaryValue(value == Double.MAX_VALUE ? 0 : value);
  }
}
