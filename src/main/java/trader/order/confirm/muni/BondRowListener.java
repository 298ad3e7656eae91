package trader.order.confirm.muni;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.Instrument2;
import jclient.record.RecordListener;

/**
 * The listener of one bond row of a comparable bonds panel: each change of the bond's market data
 * shows the panel's table again, until the row is dropped.
 */
class BondRowListener implements RecordListener<Object>, Runnable {

  final ComparableBondsConfirmPanel owner;
  final Instrument2 row;
  final boolean own;
  final boolean selected;
  private volatile boolean disposed;

  BondRowListener(final ComparableBondsConfirmPanel owner, final Instrument2 row, final boolean own, final boolean selected) {
    this.owner = owner;
    this.row = row;
    this.own = own;
    this.selected = selected;
  }

  @Override
  public void recordChanged() {
    if (!disposed) {
      SwingUtilities.invokeLater(this);
    }
  }

  @Override
  public void run() {
    final AbstractTableModel model = owner.getTableModel();
    if (disposed || model == null) {
      return;
    }
    model.fireTableDataChanged();
  }

  /** The row was dropped: updates that arrive later are ignored. */
  void dispose() {
    disposed = true;
  }
}
