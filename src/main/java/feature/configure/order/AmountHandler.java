package feature.configure.order;

import belvalio.OrderDefault;

/** The default quantity: shares or amount, as the quantity type choice says. */
class AmountHandler implements FieldEditor.Handler {
  final OrderDefaultsPanel2 owner;

  AmountHandler(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return true;
  }

  @Override
  public double valueOf(OrderDefault od) {
    return OrderDefaultsPanel2.quantityValueOf(owner, od);
  }

  @Override
  public void store(OrderDefault od, double value) {
    OrderDefaultsPanel2.storeQuantityValue(owner, od, value);
  }

  @Override
  public boolean differs(OrderDefault od, double shown) {
    return OrderDefaultsPanel2.quantityDiffers(owner, od);
  }
}
