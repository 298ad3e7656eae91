package trader.option.combo;

import javax.swing.JComponent;
import javax.swing.JTable;

import jtable.basic.TableSelectionHandler;

final class ComboTableInputHandler extends TableSelectionHandler {
   ComboTableInputHandler(JComponent table) {
      super(table);
   }

   @Override
   protected void onSelectionChange(JTable aTable, boolean expand, boolean contract) {
      // The component must be an UpdatableTable or the cast throws. It is updated after the base
      // selection handling.
      super.onSelectionChange(aTable, expand, contract);
      ((UpdatableTable) component).update(null, null);
   }
}
