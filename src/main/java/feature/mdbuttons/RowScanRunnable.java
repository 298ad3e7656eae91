/*
 * Walks the table's row model and refreshes each non-null position found in column 0. The row
 * count is re-read on every pass of the loop.
 */
package feature.mdbuttons;

import jclient.Position;

import jtable.basic.RowModel;
import jtable.basic.TableHost;

final class RowScanRunnable
implements Runnable {

  final TableHost table;

  RowScanRunnable(final TableHost table) {
    this.table = table;
  }

  @Override
  public void run() {
    final RowModel m = table.rowModel();
    for (int i = 0; i < m.getRowCount(); ++i) {
      final Position p = (Position) m.valueAt(i, 0);
      if (p != null)
        MdButtonsHelper.refreshPosition(p, this.table, m);
    }
  } // run()

} // RowScanRunnable
