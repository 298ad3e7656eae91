/*
 * Passes edits of the stock price spinner to the owner panel's delta-neutral object as its stock
 * price, but only while the spinner is flagged as modified.
 */
package trader.option.combo;

import veldaren.SimpleDocumentListener;

class ComboPriceListener extends SimpleDocumentListener {

   final OptionComboPanel panel;
   final ComboPricePanel editor;

   ComboPriceListener(ComboPricePanel editor_, OptionComboPanel panel_) {
      editor = editor_;
      panel = panel_;
   }

   @Override
   public void changed() {
      if (!editor.stockPriceSpinner.isModified())
         return;
      OptionComboPanel.getDeltaNeutral(editor.owner).setStockPrice(editor.stockPriceSpinner.getDoubleValue());
   }
}
