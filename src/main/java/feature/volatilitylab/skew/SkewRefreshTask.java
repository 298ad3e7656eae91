/*
 * Builds the series from the current results and reports it to the chart model. One instance runs
 * on completion, and another with timedOut set runs on timeout or cancellation. A destroyed handle
 * stops any further run.
 */
package feature.volatilitylab.skew;

import java.util.concurrent.atomic.AtomicBoolean;

import jutils.DestroyableGroup;
import jutils.Log;

class SkewRefreshTask implements Runnable {
  private final boolean timedOut;
  final DestroyableGroup handle;
  final SkewSeriesBuilder seriesBuilder;
  final AtomicBoolean claimed;
  final String seriesName;
  final String displayName;
  final OptionSkewChart chart;

  SkewRefreshTask(OptionSkewChart chart, boolean timedOut, DestroyableGroup handle, SkewSeriesBuilder seriesBuilder, AtomicBoolean claimed, String seriesName, String displayName) {
    this.chart = chart;
    this.handle = handle;
    this.seriesBuilder = seriesBuilder;
    this.claimed = claimed;
    this.seriesName = seriesName;
    this.displayName = displayName;
    this.timedOut = timedOut;
  }

  @Override
  public void run() {
    if (handle.isDestroyed()) {
      return;
    }
    int seriesData = seriesBuilder.buildSeries(timedOut);
    // A completion run reports only when it has at least three points. A timeout run always
    // reports, even with -1 when the series or the underlying price was missing.
    if (timedOut || seriesData >= 3) {
      // the first run to claim the series reports it, later runs only redraw
      if (!claimed.getAndSet(true)) {
        OptionSkewChart.getModel(chart).onSeriesRefreshed(seriesName, seriesData);
      } else {
        OptionSkewChart.getModel(chart).redraw();
      }
    }
    if (!timedOut) {
      return;
    }
    // Either way the timeout run destroys the handle, which stops later runs. Example: 2 points
    // logs "not enough items", while 5 points logs completion.
    if (seriesData < 3) {
      Log.info("Error: skew tool has not enough items for series: " + seriesData + " " + displayName);
      handle.destroy();
      return;
    }
    Log.info(displayName + " Completed refresh with " + seriesData + " data points ");
    handle.destroy();
  }
}
