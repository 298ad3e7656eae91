package feature.configure.order;

import belvalio.OrderDefault;

/** The subsequent component face value of a scale order (its subsequent component size); empty while unset. */
class SubsequentFaceValueListener implements FieldEditor.Handler {
  final OrderConfigPanel owner;

  SubsequentFaceValueListener(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return od.getSecType().hasFaceValue();
  }

  @Override
  public double valueOf(OrderDefault od) {
    return OrderConfigPanel.convertLimit(owner, od.primaryOrder().subsequentSize());
  }

  @Override
  public void store(OrderDefault od, double value) {
    od.primaryOrder().setSubsequentSize(value == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) value);
  }
}
