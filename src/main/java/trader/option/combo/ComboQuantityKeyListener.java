package trader.option.combo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the delta field makes the typed quantity the order's: from then on the field is
 * pushed to the delta neutral prices and no longer overwritten by the computed delta.
 */
class ComboQuantityKeyListener extends KeyAdapter {

   final ComboPricePanel editor;
   final OptionComboPanel panel;

   ComboQuantityKeyListener(ComboPricePanel editor, OptionComboPanel panel) {
      this.editor = editor;
      this.panel = panel;
   }

   @Override
   public void keyTyped(KeyEvent e) {
      editor.suppressEvents = true;
   }
}
