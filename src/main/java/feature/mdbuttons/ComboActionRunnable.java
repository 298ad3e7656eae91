/*
 * Requests combo quotes for one combo leg row when its leg contract is non-empty and the row is
 * ready. A NullPointerException along the way is logged with the row instead of being thrown.
 */
package feature.mdbuttons;

import jclient.Instrument2;

import jutils.Log;

import trader.option.combo.ComboJTable;
import trader.option.combo.ComboLegRow;

final class ComboActionRunnable
implements Runnable {

  final ComboLegRow    combo;
  final ComboJTable option;

  ComboActionRunnable(final ComboLegRow combo, final ComboJTable option) {
    this.combo = combo;
    this.option = option;
  }

  @Override
  public void run() {
    try {
      final Instrument2 instrument = this.combo.legContract();
      if (Instrument2.isEmpty(instrument))
        return;
      if (!this.combo.isReady())
        return;
      // A null table skips the request without logging anything.
      if (this.option != null)
        MdButtonsHelper.requestComboQuotes(instrument, this.option);
    } catch (final NullPointerException ex) {
      Log.error("Row object is " + (this.combo == null ? "null" : this.combo));
    }
  } // run()

} // ComboActionRunnable
