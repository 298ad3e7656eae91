/*
 * Updates one row of a portfolio table. For a ready row with a contract, it reads the quote
 * subscription under the portfolio key, reprocesses the overline outside snapshot mode when that
 * quote is new or stale, and subscribes the contract for the table. Outside snapshot mode the row
 * is refreshed last, even when the contract step was skipped.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.RowBase;

import jtable.basic.BranchFlags;

import trader.rebalance.portfolio.PortfolioTable;

final class PortfolioOverlineRunnable
implements Runnable {

  final RowBase          source;
  final PortfolioTable table;

  PortfolioOverlineRunnable(
    final PortfolioTable table,
    final RowBase          source)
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
      final OptionQuote quote = instrument.marketData().subscription(MdButtonsHelper.portfolioKey(this.table, this.source));
      if (!MdButtonsHelper.isSnapshotMode())
        if (quote.isNew() || quote.isStale())
          this.table.processOverlineChange(this.source);
      MdButtonsHelper.subscribePortfolio(instrument, this.table);
    }
    if (!MdButtonsHelper.isSnapshotMode())
      MdButtonsHelper.refreshPortfolioRow(this.source, this.table, bf);
  } // run()

} // PortfolioOverlineRunnable
