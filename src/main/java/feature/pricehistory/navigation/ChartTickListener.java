package feature.pricehistory.navigation;

import feature.pricehistory.PriceSnapshot;

import java.util.concurrent.atomic.AtomicReference;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.RecordListener;

/**
 * Listens to the chart feed of the current snapshot's instrument: a new last trade on the feed
 * becomes the snapshot (today's row), and each update tells the navigator that today's row
 * changed. Once there is no snapshot any more, the manager's listeners go.
 */
final class ChartTickListener implements RecordListener<Object> {

  private final ChartSubscriptionManager manager;

  ChartTickListener(ChartSubscriptionManager manager) {
    this.manager = manager;
  }

  @Override
  public void recordChanged() {
    AtomicReference<PriceSnapshot> chart = ChartSubscriptionManager.chartRefOf(manager);
    PriceSnapshot current = chart.get();
    if (current == null) {
      ChartSubscriptionManager.unsubscribeOf(manager);
      return;
    }
    Instrument2 instrument = current.getInstrument();
    OptionQuote quote = instrument.quote();
    double last = quote.getLastPrice();
    if (OptionQuote.isValid(last) && (last != current.price() || quote.lastSize() != current.size())) {
      chart.set(new PriceSnapshot(System.currentTimeMillis(), last, quote.lastSize(), current.exchange(), "", quote.getBidPrice(),
          quote.getAskPrice(), Double.compare(last, current.price()), current.sequence(), true, instrument));
    }
    ChartSubscriptionManager.ownerOf(manager).onTodaysRowUpdated();
  }
}
