/*
 * Registers a quote snapshot row as a market-data listener on an instrument, under the row's key.
 * It skips invalid instruments and instruments the position filter handles.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.PositionModel;
import jclient.QuoteRow;
import jclient.record.QuoteSnapshot;

final class OverlineChangeHandler
implements OverlineCallback {

  @Override
  public void apply(
    final QuoteSnapshot<QuoteRow> row,
    final PositionModel filter,
    final Instrument2 instrument)
  {
    if (Instrument2.isInvalid(instrument))
      return;
    // A null filter lets every valid instrument get the listener.
    if (filter == null || !filter.handles(instrument))
      instrument.marketData().listeners(MdButtonsHelper.rowKey(row)).add(row);
  } // apply()

} // OverlineChangeHandler
