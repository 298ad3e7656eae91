/*
 * On each order change, refreshes that order's row in the sparse table, marks the order as changed
 * and tells the model's listeners that the table data changed.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import veldaren.table.sparse.SparseTable;

import trader.order.OrderEvent;
import trader.order.OrderListener;

class TableRowUpdater implements OrderListener {
     final EntryTableModel model;
     final SparseTable table;

     TableRowUpdater(final EntryTableModel model, final SparseTable table) {
          this.model = model;
          this.table = table;
     }

     @Override
     public void orderChanged(final OpenOrder order, final OrderEvent event) {
          table.refresh(order);
          order.setChanged(true);
          // fireTableDataChanged signals every row, not only the refreshed one.
          model.fireTableDataChanged();
     }
}
