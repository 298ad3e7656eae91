/*
 * Passes the delta quantity field's integer value to the owner panel's delta-neutral object on
 * each text change, but only while suppressEvents is set.
 */
package trader.option.combo;

import veldaren.SimpleDocumentListener;

class ComboQuantityListener extends SimpleDocumentListener {
   final OptionComboPanel panel;
   final ComboPricePanel editor;

   ComboQuantityListener(ComboPricePanel editor_, OptionComboPanel panel_) {
      editor = editor_;
      panel = panel_;
   }

   @Override
   public void changed() {
      if (!editor.suppressEvents)
         return;
      OptionComboPanel.getDeltaNeutral(editor.owner).setQuantity(editor.quantityField.getInt());
   }
}
