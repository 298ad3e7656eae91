package feature.volatilitylab.skew;

/**
 * A skew chart's state: it listens to the chart's model and refreshes the chart when the content
 * changes.
 */
class FilterCallback implements Runnable {
  final SkewChart chart;

  FilterCallback(SkewChart chart) {
    this.chart = chart;
    chart.getModel().addListener(this);
  }

  @Override
  public void run() {
    chart.refresh();
  }
}
