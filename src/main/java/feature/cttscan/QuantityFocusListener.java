package feature.cttscan;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Takes the typed quantity of a CTT quantity panel when its spinner loses the focus. */
class QuantityFocusListener extends FocusAdapter
{
  final QuantitySpinner panel;

  QuantityFocusListener(QuantitySpinner panel, OrderDetailPanel leg) {
    this.panel = panel;
  }

  @Override
  public void focusLost(FocusEvent e) {
    QuantitySpinner.applyValueFor(panel);
  }
}
