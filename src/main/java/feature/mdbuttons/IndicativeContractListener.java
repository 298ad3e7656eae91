/*
 * Receives the outcome of an indicative contract lookup for a sparse table row and subscribes the
 * row. It uses the confirmed instrument when one arrives, or the contract given at construction
 * when no indicative contract is needed. A failed lookup subscribes nothing.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.RowBase;

import cybezo.IndicativeCallback;

import veldaren.table.sparse.SparseTable;

final class IndicativeContractListener
implements IndicativeCallback {

  final RowBase         source;
  final SparseTable  sparseTable;
  /**
   * Used only when the lookup reports that no indicative contract is required.
   */
  final Instrument2 contract;

  IndicativeContractListener(
    final RowBase source,
    final SparseTable  sparseTable,
    final Instrument2 contract)
  {
    this.source = source;
    this.sparseTable = sparseTable;
    this.contract = contract;
  }

  @Override
  public void onInstrumentConfirm(final Instrument2 instrument) {
    MdButtonsHelper.subscribeSparseRow(instrument, this.source, this.sparseTable);
  } // onInstrumentConfirm()

  @Override
  public void onIndicativeFailed(final String errMsg) {
    // do nothing
  } // onIndicativeFailed()

  @Override
  public void onIndicativeContractNotRequired() {
    MdButtonsHelper.subscribeSparseRow(this.contract, this.source, this.sparseTable);
  } // onIndicativeContractNotRequired()

} // IndicativeContractListener
