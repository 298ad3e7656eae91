/*
 * On each quote notification, resets the spinner text to the leg's current quantity, formatted by
 * the panel. The reset is skipped while the spinner is enabled and the quote size does not exceed
 * that quantity. Example: enabled spinner, quantity 200, quote size 100 leaves the text alone;
 * quote size 300 resets it to 200.
 */
package feature.cttscan;

import jutils.Observer2;

class RefreshListener
  implements Observer2<CTTQuote>
{
  RefreshListener(OrderDetailPanel detailPanel, QuantitySpinner spinner) {
    this.leg = detailPanel;
    this.spinner = spinner;
  } final OrderDetailPanel leg; final QuantitySpinner spinner;
  
  @Override
  public void accept(CTTQuote cttQuote)
  {
    int[] flags = BondTypeManager.BondType.flags();
    QuantitySpinner localQuantitySpinner = this.spinner;
    if (flags != null) {
      if ((localQuantitySpinner.isEnabled()) &&
        (OrderDetailPanel.stateOf(this.leg).getQuote().getSize() <= OrderDetailPanel.stateOf(this.leg).getQuantity())) {
          return;
      }
      localQuantitySpinner = this.spinner;
    }
    
    localQuantitySpinner.setText(OrderDetailPanel.formatValue(this.leg, OrderDetailPanel.stateOf(this.leg).getQuantity()));
  }
}
