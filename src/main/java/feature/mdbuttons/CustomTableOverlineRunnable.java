/*
 * Updates one position row of a custom table. For a ready row with a contract, it checks the row's
 * quote subscription, reprocesses the overline when the quote is new or stale or a refresh is
 * pending, and subscribes the contract for the table's current page.
 */
package feature.mdbuttons;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;

import jtable.basic.BranchFlags;

final class CustomTableOverlineRunnable
implements Runnable {

  final Position    row;
  final CustomTable table;

  CustomTableOverlineRunnable(final CustomTable table, final Position row) {
    this.table = table;
    this.row = row;
  }

  @Override
  public void run() {
    final BranchFlags bf = this.table.branchFlags();
    final Instrument2 instrument = this.row.contract();
    if (!Instrument2.isEmpty(instrument) && this.row.isReady()) {
      final OptionQuote quote = instrument.marketData().subscription(MdButtonsHelper.customTableKey(this.table, this.row));
      if (!MdButtonsHelper.isSnapshotMode() &&
          (quote.isNew() || quote.isStale() || instrument.marketData().isRefreshPending()))
        this.table.processOverlineChange(this.row);
      MdButtonsHelper.subscribeCustomTable(instrument, this.table, this.table.page());
    }
    // Reached even for an empty or not-ready row, so its display is still refreshed outside
    // snapshot mode.
    if (!MdButtonsHelper.isSnapshotMode())
      MdButtonsHelper.refreshCustomTableRow(this.row, this.table, bf);
  } // run()

} // CustomTableOverlineRunnable
