package feature.configure.order;

import belvalio.OrderDefault;

/** The size of a request for quote (bonds). */
class RfqSizeHandler implements FieldEditor.Handler {
  final OrderDefaultsPanel2 owner;

  RfqSizeHandler(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return od.getSecType().isBond();
  }

  @Override
  public double valueOf(OrderDefault od) {
    return od.getRfqSize();
  }

  @Override
  public void store(OrderDefault od, double value) {
    od.setRfqSize(value == Double.MAX_VALUE ? 0 : (int) value);
  }
}
