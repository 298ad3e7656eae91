/*
 * Refreshes market data for one combo leg row and skips empty or not-ready legs. It looks up the
 * leg's quote subscription under the combo key. Outside snapshot mode, a new quote flags a
 * market-data overline and the row is reprocessed.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.OptionQuote;

import jtable.overline.OverlineDataType;

import trader.option.combo.ComboJTable;
import trader.option.combo.ComboLegRow;

final class ComboOverlineRunnable
implements Runnable {

  final ComboLegRow    combo;
  final ComboJTable option;

  ComboOverlineRunnable(final ComboLegRow combo, final ComboJTable option) {
    this.combo = combo;
    this.option = option;
  }

  @Override
  public void run() {
    final Instrument2 instrument = this.combo.legContract();
    if (Instrument2.isEmpty(instrument) || !this.combo.isReady())
      return;
    final OptionQuote quote = instrument.marketData().subscription(MdButtonsHelper.comboKey(this.option, this.combo));
    if (!MdButtonsHelper.isSnapshotMode() && quote.isNew()) {
      this.option.markOverline(OverlineDataType.MARKET_DATA);
      this.option.processOverlineChange(this.combo);
    }
    // Reached for every ready leg, whether or not the quote was new, so the contract stays
    // subscribed for the table.
    MdButtonsHelper.subscribeCombo(instrument, this.option);
  } // run()

} // ComboOverlineRunnable
