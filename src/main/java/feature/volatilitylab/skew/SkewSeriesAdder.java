/*
 * Callback that turns a received group item into skew input for the named series. It then asks the
 * chart to load that input for the contract, using the contract's color.
 */
package feature.volatilitylab.skew;

import java.awt.Color;
import java.util.Map;

import jclient.Instrument2;

import jfix.SimpleGroupItem;

import feature.volatilitylab.base.SeriesExpiries;

import jalrotor.models.Callback;

class SkewSeriesAdder implements Callback<SimpleGroupItem> {

  final String seriesName;
  final Instrument2 contract;
  final Map colors;
  final SeriesExpiries chartOptions;
  final OptionSkewChart chart;

  SkewSeriesAdder(OptionSkewChart chart, String seriesName, Instrument2 contract, Map colors, SeriesExpiries chartOptions) {
    super();
    this.chart = chart;
    this.seriesName = seriesName;
    this.contract = contract;
    this.colors = colors;
    this.chartOptions = chartOptions;
  }

  @Override
  public void execute(SimpleGroupItem gi) {
    if (OptionSkewChart.isDisposed(chart))
      return;
    // A contract that has no entry in colors gets a null color.
    OptionSkewChart.loadSeries(chart, OptionSkewChart.createInput(gi, seriesName), contract, null,
        (Color) colors.get(contract), chartOptions);
  }

}
