/*
 * Adapts a combo table and its layout table model to the OrderTableContext interface: row count
 * and rows come from the layout model, while selected rows and orders come from the table.
 * Selected rows are fetched using the selection mode of the table's own layout model, not the
 * layout passed in here.
 */
package trader.option.combo;

import java.util.List;

import jclient.OpenOrder;
import jclient.OrderTableContext;
import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.layout.LayoutTableModel;

import trader.common.data.table.LayoutTableBase;

class ComboTableContext implements OrderTableContext {

   final ComboOrderPanel.ComboTable table;
   final LayoutTableModel layout;

   ComboTableContext(ComboOrderPanel.ComboTable table_, LayoutTableModel layout_) {
      table = table_;
      layout = layout_;
   }

   @Override
   public BranchFlags getTableModel() {
      return layout;
   }


   @Override
   public LayoutTableBase getTable() {
      return table;
   }

   @Override
   public int getRowCount() {
      return layout.getRowCount();
   }

   @Override
   public Position getRow(int row) {
      return layout.getRowAt(row);
   }

   @Override
   public List<Position> getSelectedRows() {
      return table.getSelected(ComboOrderPanel.ComboTable.getLayoutModel(table).getSelectionMode());
   }

   @Override
   public List<OpenOrder> getOrders() {
      return table.getAllOrders();
   }
}
