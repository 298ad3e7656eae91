package feature.pricehistory.navigation;

import feature.pricehistory.PriceSnapshot;

import java.util.concurrent.atomic.AtomicReference;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.RecordListener;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * Listens to the chart feed of the current snapshot's instrument: a new last trade on the feed
 * becomes the snapshot (today's row), one of a later minute reloads the tape at the present with
 * the minute that ended, and each update tells the navigator that today's row changed. Once there
 * is no snapshot any more, the manager's listeners go.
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
    PriceHistoryNavigator owner = ChartSubscriptionManager.ownerOf(manager);
    if (OptionQuote.isValid(last) && (last != current.price() || quote.lastSize() != current.size())) {
      long now = System.currentTimeMillis();
      // a trade of a later minute ends the snapshot's: a tape at the present loads it as its newest row
      boolean ended = PriceHistoryModel.minuteOf(now) > PriceHistoryModel.minuteOf(current.time())
          && !owner.canNavigate(NavigationDirection.FORWARD);
      chart.set(new PriceSnapshot(now, last, quote.lastSize(), current.exchange(), "", quote.getBidPrice(),
          quote.getAskPrice(), Double.compare(last, current.price()), current.sequence(), true, instrument));
      if (ended) {
        owner.resetToNow();
      }
    }
    owner.onTodaysRowUpdated();
  }
}
