/*
 * Action applied to a quote snapshot row once its instrument is known, with an optional position
 * filter.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.PositionModel;
import jclient.QuoteRow;
import jclient.record.QuoteSnapshot;

interface OverlineCallback {
  public void apply(QuoteSnapshot<QuoteRow> row, PositionModel filter, Instrument2 instrument);
}
