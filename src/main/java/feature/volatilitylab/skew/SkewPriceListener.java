/*
 * Listens for the price of one series' underlying. When a price or a failure arrives, it hands the
 * label, contract list and color to the chart to build the series, unless the chart has been
 * disposed.
 */
package feature.volatilitylab.skew;

import java.awt.Color;
import java.util.List;

import jclient.Instrument2;
import jclient.ModelState;
import jclient.OptionQuote;
import jclient.record.PriceRecord;

import jutils.Log;

class SkewPriceListener extends ModelState {

  final CharSequence label;
  final String seriesName;
  final Instrument2 contract;
  final List contracts;
  final Color color;
  final OptionSkewChart chart;

  SkewPriceListener(OptionSkewChart chart, OptionQuote option, CharSequence label,
      String seriesName, Instrument2 contract,
      List contracts, Color color) {
    super(option);
    this.chart = chart;
    this.label = label;
    this.seriesName = seriesName;
    this.contract = contract;
    this.contracts = contracts;
    this.color = color;
  }

  @Override
  public void onPrice(double value, PriceRecord vh) {
    if (OptionSkewChart.isDisposed(chart))
      return;
    OptionSkewChart.buildSeries(chart, label, seriesName, contract, contracts, color, value);
  }

  @Override
  public void onFailure(boolean healthy) {
    if (OptionSkewChart.isDisposed(chart))
      return;
    // On failure the price passed is Double.MAX_VALUE, the value SkewSeriesBuilder treats as a
    // missing underlying price.
    OptionSkewChart.buildSeries(chart, label, seriesName, contract, contracts, color, Double.MAX_VALUE);
    Log.error("Error: skew tool could not get under price for " + contract.getDescription());
  }

}
