/*
 * Reacts to edits of the net option price spinner by writing the price to the controller's current
 * order, both as its pricing option price and as its delta-neutral price. It stops early for an
 * unmodified spinner, an empty order, an invalid underlying or an invalid price.
 */
package trader.option.combo;

import jclient.Instrument2;
import jclient.OpenOrder;

import veldaren.SimpleDocumentListener;

import jutils.Log;

class ComboDeltaNeutralListener extends SimpleDocumentListener {

   final OptionComboPanel panel;
   final ComboPricePanel editor;

   ComboDeltaNeutralListener(ComboPricePanel editor_, OptionComboPanel panel_) {
      editor = editor_;
      panel = panel_;
   }

   @Override
   public void changed() {
      // Text changes are ignored while the spinner is not flagged as modified.
      if (!editor.netPriceSpinner.isModified())
         return;
      OpenOrder order = OptionComboPanel.getController(editor.owner).getOrder();
      double optionPrice = editor.netPriceSpinner.getDoubleValue();
      if (OpenOrder.isEmpty(order))
         return;
      if (Instrument2.isInvalid(OptionComboPanel.getUnderlying(editor.owner)))
         return;
      if (!Log.isValid(optionPrice))
         return;
      Log.debug("OptionComboPanel: settting optionPrice for delta-neutral: " + String.format("%.2f", optionPrice));
      // Prices within 0.0001 count as equal, e.g. 1.23 against 1.23005; such a price is still
      // stored below but clears no pending flag and fires no change.
      boolean update = !Log.isEqual(optionPrice, order.getPricing().getOptionPrice(), 0.0001);
      order.getPricing().setOptionPrice(optionPrice);
      order.setDeltaNeutralPrice(optionPrice);
      if (!update)
         return;
      OptionComboPanel.getController(editor.owner).setPending(false);
      OptionComboPanel.getController(editor.owner).fireChanged(true);
   }
}
