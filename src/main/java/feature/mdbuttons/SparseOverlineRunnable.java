/*
 * Updates one row of a sparse table using either the given contract or the row's fallback
 * contract. With a non-empty contract, it reads the row's quote subscription, applies the contract
 * outside snapshot mode when the quote is stale or new for a non-derived row, and subscribes the
 * contract.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.RowBase;

import jtable.basic.RowModel;

import veldaren.table.sparse.SparseTable;

final class SparseOverlineRunnable
implements Runnable {

  final RowBase         source;
  final SparseTable              sparseTable;
  final Instrument2 contract;

  SparseOverlineRunnable(
    final SparseTable              sparseTable,
    final Instrument2 contract,
    final RowBase            source)
  {
    this.sparseTable = sparseTable;
    this.contract = contract;
    this.source = source;
  }

  @Override
  public void run() {
    final RowModel model = this.sparseTable.rowModel();
    // Either contract being present is enough to proceed; the row must also be ready.
    boolean success = !Instrument2.isEmpty(this.contract) || !Instrument2.isEmpty(this.source.fallbackContract());
    // isReady() is evaluated in any case
    success = success & this.source.isReady();
    if (success) {
      if (!Instrument2.isEmpty(this.contract)) {
        final OptionQuote quote = this.contract.marketData().subscription(
            MdButtonsHelper.sparseKey(this.sparseTable, this.source));
        if (!MdButtonsHelper.isSnapshotMode())
          if ((!this.source.isDerived() && quote.isNew()) || quote.isStale())
            this.sparseTable.applyContract(this.source, this.contract);
        MdButtonsHelper.subscribeSparse(this.contract, this.sparseTable);
      } else
        this.sparseTable.applyContract(this.source, this.contract);
    }
    // Reached even when neither contract exists or the row is not ready, so the row is still
    // refreshed outside snapshot mode.
    if (!MdButtonsHelper.isSnapshotMode())
      MdButtonsHelper.refreshSparseRow(this.source, this.sparseTable, model);
  } // run()

} // SparseOverlineRunnable
