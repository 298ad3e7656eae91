package feature.volatilitylab.skew;

/**
 * A skew chart's state: it listens to the chart's model and refreshes the chart when the content
 * changes.
 */
class ChartModelWatcher implements Runnable {
  final SkewChart chart;

  ChartModelWatcher(SkewChart chart) {
    this.chart = chart;
    chart.getModel().addListener(this);
  }

  @Override
  public void run() {
    chart.refresh();
  }
}
