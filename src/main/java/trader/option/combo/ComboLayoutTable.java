/*
 * Order layout table that, before each row refresh, pushes dirty combo state out by clearing the
 * pending flag and firing a change.
 */
package trader.option.combo;

import jclient.OpenOrder;

import jtable.row.RowModel;

import trader.common.data.table.OrderLayoutTable;

class ComboLayoutTable extends OrderLayoutTable {

   final ComboOrderController combo;

   ComboLayoutTable(ComboOrderController combo_, RowModel rowModel, OpenOrder layout_) {
      super(rowModel, layout_);
      combo = combo_;
   }

   @Override
   public void refreshRows(boolean onlyVisible) {
      if (ComboOrderController.isDirty(combo)) {
         combo.setPending(false);
         combo.fireChanged(true);
      }
      super.refreshRows(onlyVisible);
   }

}
