package feature.volatilitylab.skew;

import java.awt.Color;

import jutils.ResultLabel;

/**
 * Each get swaps in a fresh empty series, so a rebuild never appends to old points. The chart's
 * list holds one series from this supplier at a time.
 */
class SkewSeriesSupplier implements ResultLabel<IvSeries> {

  final CharSequence label;
  final String key;
  final Color color;
  final OptionSkewChart chart;
  private IvSeries series = null;

  SkewSeriesSupplier(OptionSkewChart chart, CharSequence label,
      String key, Color color) {
    super();
    this.chart = chart;
    this.label = label;
    this.key = key;
    this.color = color;
  }

  @Override
  public synchronized IvSeries get() {
    IvSeries old = this.series;
    IvSeries series
        = new IvSeries(label, key, color);
    // The new series takes the old one's place in one step, so the chart never holds both or neither.
    OptionSkewChart.getSeriesList(chart).replaceAll(item -> item == old ? series : item);
    if (!OptionSkewChart.getSeriesList(chart).contains(series)) {
      OptionSkewChart.getSeriesList(chart).add(series);
    }
    this.series = series;
    return series;
  }

}
