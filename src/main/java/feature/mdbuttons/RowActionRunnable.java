/*
 * Handles a request on a row of a mouse-handling table. For a ready row with a contract, it
 * requests quotes when the table is a quote snapshot, paged by the current page when it is also a
 * custom table. It then refreshes the row unless in snapshot mode.
 */
package feature.mdbuttons;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.RowBase;
import jclient.record.QuoteSnapshot;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;

import jutils.Log;

final class RowActionRunnable
implements Runnable {

  final RowBase source;
  final MouseHandler table;

  RowActionRunnable(final MouseHandler table, final RowBase source) {
    this.table = table;
    this.source = source;
  }

  @Override
  public void run() {
    // Read outside the try, so a null table throws here instead of being logged below.
    final BranchFlags bf = this.table.branchFlags();
    try {
      final Instrument2 instrument = this.source.contract();
      if (!Instrument2.isEmpty(instrument))
        if (this.source.isReady()) {
          if (table instanceof QuoteSnapshot) {
            if (table instanceof CustomTable)
              MdButtonsHelper.requestPagedQuotes(instrument, (QuoteSnapshot) table, ((CustomTable) table).page());
            else
              MdButtonsHelper.requestQuotes(instrument, (QuoteSnapshot) table);
          }
        }
      final boolean solicitSnapshotData = MdButtonsHelper.isSnapshotMode();
      if (!solicitSnapshotData)
        MdButtonsHelper.refreshRow(this.source, this.table, bf);
    } catch (final NullPointerException ex) {
      // Logs a NullPointerException from the quote or refresh steps together with the row.
      Log.error("Row object is " + (this.source == null ? "null" : this.source));
    }
  } // run()
}
