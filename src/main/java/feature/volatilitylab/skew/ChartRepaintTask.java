package feature.volatilitylab.skew;

/**
 * Redraws a skew chart's view when its data changed.
 */
class ChartRepaintTask implements Runnable {
  final SkewChart chart;

  ChartRepaintTask(SkewChart chart) {
    this.chart = chart;
  }

  @Override
  public void run() {
    chart.getChartView().repaint();
    chart.getTableView().repaint();
  }
}
