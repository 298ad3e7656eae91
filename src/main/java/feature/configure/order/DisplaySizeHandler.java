package feature.configure.order;

import belvalio.OrderDefault;

/** The display size, where the preset shows it. */
class DisplaySizeHandler implements FieldEditor.Handler {
  final OrderDefaultsPanel2 owner;

  DisplaySizeHandler(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAllowed(OrderDefault od) {
    return od.getVisibility().getDisplaySize().isVisible();
  }

  @Override
  public double valueOf(OrderDefault od) {
    return od.getDisplaySize();
  }

  @Override
  public void store(OrderDefault od, double value) {
    od.setDisplaySize(value == Double.MAX_VALUE ? 0 : (int) value);
  }

  /** The field is cleared while the option is off: empty stands for the 0 that store saves. */
  @Override
  public boolean differs(OrderDefault od, double shown) {
    return valueOf(od) != (shown == Double.MAX_VALUE ? 0 : shown);
  }
}
