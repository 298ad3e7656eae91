package feature.configure.order;

import belvalio.OrderDefault;

/** The quantity multiplier, for types that have one (derivatives). */
class MultiplierHandler implements FieldEditor.Handler {
  final OrderDefaultsPanel2 owner;

  MultiplierHandler(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return od.getSecType().usesMultiplier();
  }

  @Override
  public double valueOf(OrderDefault od) {
    return od.getMultiplier();
  }

  @Override
  public void store(OrderDefault od, double value) {
    od.setMultiplier(value == Double.MAX_VALUE ? 0 : value);
  }
}
