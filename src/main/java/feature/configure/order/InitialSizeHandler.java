package feature.configure.order;

import belvalio.OrderDefault;

/** The initial component face value of a scale order (its initial component size); empty while unset. */
class InitialSizeHandler implements FieldEditor.Handler {
  final OrderConfigPanel owner;

  InitialSizeHandler(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return od.getSecType().hasFaceValue();
  }

  @Override
  public double valueOf(OrderDefault od) {
    return OrderConfigPanel.convertLimit(owner, od.primaryOrder().initialSize());
  }

  @Override
  public void store(OrderDefault od, double value) {
    od.primaryOrder().setInitialSize(value == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) value);
  }
}
