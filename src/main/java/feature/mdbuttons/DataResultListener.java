/*
 * Handles the result of an instrument definition request for a quote snapshot row. Once the
 * instrument is confirmed, it is given to the overline handler first, and then quotes filtered by
 * the position model are requested through the same handler. A failed contract lookup is ignored.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.PositionModel;
import jclient.record.QuoteSnapshot;

import trader.common.data.DefinitionCallback;

final class DataResultListener
implements DefinitionCallback {

  final QuoteSnapshot row;
  final PositionModel filter;
  final OverlineCallback handler;

  DataResultListener(
    final OverlineCallback handler,
    final QuoteSnapshot row,
    final PositionModel filter)
  {
    this.handler = handler;
    this.row = row;
    this.filter = filter;
  }

  @Override
  public void onInstrumentConfirm(final Instrument2 instrument) {
    this.handler.apply(this.row, this.filter, instrument);
    MdButtonsHelper.requestFilteredQuotes(instrument, this.row, this.filter, this.handler);
  } // onInstrumentConfirm()

  @Override
  public void onContractFailed(final String errMsg) {
    // do nothing
  } // onContractFailed()

} // DataResultListener
