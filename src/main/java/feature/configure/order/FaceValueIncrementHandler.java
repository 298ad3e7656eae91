package feature.configure.order;

import belvalio.OrderDefault;

/** The face value increment of a forex preset (its size increment). */
class FaceValueIncrementHandler implements FieldEditor.Handler {
  final OrderDefaultsPanel2 owner;

  FaceValueIncrementHandler(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return true;
  }

  @Override
  public double valueOf(OrderDefault od) {
    return od.getIncrement();
  }

  @Override
  public void store(OrderDefault od, double value) {
    od.setIncrement(value == Double.MAX_VALUE ? 0 : (int) value);
  }
}
