/*
 * Updates one row of a data table. For a ready row with a contract, it reads the row's quote
 * subscription, may flag a market-data overline outside snapshot mode, and subscribes the contract
 * when the table is a quote snapshot. Outside snapshot mode the row is refreshed last, whether or
 * not the contract step ran.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.RowBase;
import jclient.record.QuoteSnapshot;

import jtable.basic.BranchFlags;
import jtable.overline.OverlineDataType;

import trader.common.data.table.DataTable;

final class DataTableOverlineRunnable
implements Runnable {

  final RowBase   source;
  final DataTable table;

  DataTableOverlineRunnable(final DataTable table, final RowBase source)
  {
    this.table = table;
    this.source = source;
  }

  @Override
  public void run() {
    final BranchFlags bf = this.table.branchFlags();
    final Instrument2 instrument = this.source.contract();
    final boolean success = !Instrument2.isEmpty(instrument) && this.source.isReady();
    if (success) {
      final OptionQuote quote = instrument.marketData().subscription(MdButtonsHelper.dataTableKey(this.table, this.source));
      // A derived row sets the flag only on a stale quote; any other row also sets it on a new
      // one.
      if (!MdButtonsHelper.isSnapshotMode())
        if ((!this.source.isDerived() && quote.isNew()) || quote.isStale())
          this.table.markOverline(OverlineDataType.MARKET_DATA);
      if (this.table instanceof QuoteSnapshot)
        MdButtonsHelper.subscribeSnapshot(this.source.contract(), (QuoteSnapshot) this.table);
    }
    if (!MdButtonsHelper.isSnapshotMode())
      MdButtonsHelper.refreshDataTableRow(this.source, this.table, bf);
  } // run()

} // DataTableOverlineRunnable
