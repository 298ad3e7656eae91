package feature.pricehistory.navigation;

import jclient.record.RecordListener;

/**
 * Listens to the chart feed of the current snapshot's instrument: each update tells the navigator
 * that today's row changed. Once there is no snapshot any more, the manager's listeners go.
 */
final class ChartTickListener implements RecordListener<Object> {

  private final ChartSubscriptionManager manager;

  ChartTickListener(ChartSubscriptionManager manager) {
    this.manager = manager;
  }

  @Override
  public void recordChanged() {
    if (ChartSubscriptionManager.chartRefOf(manager).get() == null) {
      ChartSubscriptionManager.unsubscribeOf(manager);
      return;
    }
    ChartSubscriptionManager.ownerOf(manager).onTodaysRowUpdated();
  }
}
