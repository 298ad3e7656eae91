package jalrorio;

import jclient.Instrument;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;

/**
 * Hears the market data record of the rapid entry's combo and shows its quote in the panel.
 */
class MarketDataListener implements RecordListener {

  private final RapidOrderPanel panel;

  MarketDataListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void recordChanged() {
    Instrument instrument = RapidOrderPanel.getInstrument(panel);
    if (instrument != null) {
      RapidOrderPanel.updateQuote(panel, instrument.getRecord().getQuote(KeepAlivePreference.AS_IS));
    }
  }
}
