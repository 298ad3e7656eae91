/*
 * Starts the asynchronous IV lookup for a series' contracts, with the chart's mapper filling the
 * results map within the chart's timeout in seconds. Two SkewRefreshTask instances share the
 * claimed flag and the handle: one runs on completion, the other on timeout or cancellation.
 */
package feature.volatilitylab.skew;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.DestroyableGroup;
import jutils.Log;
import jutils.thread.AsyncMappers;

class SkewRefreshScheduler implements Runnable {

  final String displayName;
  final String seriesName;
  final AtomicBoolean claimed;
  final SkewSeriesBuilder builder;
  final DestroyableGroup handle;
  final List contracts;
  final Map results;
  final OptionSkewChart chart;

  SkewRefreshScheduler(OptionSkewChart chart, String displayName, String seriesName,
      AtomicBoolean claimed, SkewSeriesBuilder builder,
      DestroyableGroup handle, List contracts, Map results) {
    super();
    this.chart = chart;
    this.displayName = displayName;
    this.seriesName = seriesName;
    this.claimed = claimed;
    this.builder = builder;
    this.handle = handle;
    this.contracts = contracts;
    this.results = results;
  }

  @Override
  public void run() {
    Runnable onCompletion = new SkewRefreshTask(chart, false, handle, builder,
        claimed, seriesName, displayName);
    SkewRefreshTask onTimeoutOrCancel =
        new SkewRefreshTask(chart, true, handle, builder, claimed,
            seriesName, displayName);
    Log.info(displayName + " refreshing vol lab");
    AsyncMappers.mapAll(OptionSkewChart.getMapper(), contracts, results,
        onCompletion, onTimeoutOrCancel, handle, TimeUnit.SECONDS,
        OptionSkewChart.getTimeout());
    // Runs the completion task once right away, so a series is built from whatever results the map
    // holds when mapAll returns.
    onCompletion.run();
  }

}
