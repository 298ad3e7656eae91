/*
 * Callback that receives the skew input for one contract and finds the matching option contracts
 * for the chart. It then asks the chart to fetch the underlying price for the series, and does
 * nothing once the chart is disposed.
 */
package feature.volatilitylab.skew;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import jclient.Instrument2;

import jutils.Log;

import feature.messages.MessageKeys;
import feature.volatilitylab.base.SeriesExpiries;
import feature.volatilitylab.base.SkewInput;

import jalrotor.models.Callback;

class SkewInputHandler implements Callback<SkewInput> {

  final SeriesExpiries chartSettings;
  final Instrument2 contract;
  final Color color;
  final OptionSkewChart chart;

  SkewInputHandler(OptionSkewChart chart, SeriesExpiries chartSettings, Instrument2 contract, Color color) {
    super();
    this.chart = chart;
    this.chartSettings = chartSettings;
    this.contract = contract;
    this.color = color;
  }

  @Override
  public void execute(SkewInput topParams) {
    if (OptionSkewChart.isDisposed(chart))
      return;
    List instruments = OptionSkewChart.findContracts(chart, topParams, chartSettings);
    // The flag is true when no contracts were found. In that case the series keys are logged and a
    // no-options message is shown with the contract name, but the price request still follows with
    // the empty list.
    boolean hasUnderlyingOptions = instruments.isEmpty();
    if (hasUnderlyingOptions) {
      Log.info(topParams + " " + chartSettings.getClass() + ":"
          + Arrays.toString(chartSettings.
          getSeriesKeys(contract,
              Arrays.asList(OptionSkewChart.getModel(chart).getContent().getSoloExpiryName()))));
      MessageKeys.NO_OPTIONS_FOUND.show(new String[]{contract.getDisplayName()});
    }
    // The same key is passed as both the label and the series name.
    String seriesKey = chartSettings.getSeriesKey(contract);
    OptionSkewChart.requestUnderlyingPrice(chart, seriesKey, seriesKey,
        contract, instruments, color);
  }

}
