package feature.volatilitylab.skew;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A deferred market data request of a skew chart: the first of the timer and the price observer
 * to fire it sends the loader's request; later calls do nothing.
 */
class DeferredDataRequest implements Runnable {
  final SkewChart chart;
  final SkewDataLoader task;
  private final AtomicBoolean fired = new AtomicBoolean();

  DeferredDataRequest(SkewChart chart, SkewDataLoader task) {
    this.chart = chart;
    this.task = task;
  }

  @Override
  public void run() {
    if (fired.compareAndSet(false, true)) {
      chart.requestMarketData(task);
    }
  }
}
