/*
 * Turns a map from option instruments to implied volatilities into one skew series. Options are
 * grouped into call/put pairs by strike, and IvAverageFunction averages each pair. Usable averages
 * become points in strike order, with moneyness taken relative to the underlying price. The series
 * comes from the supplier on each build, and SkewRefreshTask uses the returned point count to
 * decide whether to report.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.ivaverage.IvAverageFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jclient.Instrument2;

import jutils.ChartLogWriter;
import jutils.ResultLabel;
import jutils.Log;

class SkewSeriesBuilder {

  public SkewSeriesBuilder(ResultLabel<IvSeries> seriesSupplier,
                           boolean fullChain,
                           double underlyingPrice,
                           Map<Instrument2, Double> ivMap,
                           String textDescr) {
    super();
    this.seriesSupplier = seriesSupplier;
    this.underlyingPrice = underlyingPrice;
    this.isCall = fullChain;
    this.ivs = ivMap;
    this.label = textDescr;
  }

  public int buildSeries(boolean containsErrors) {
    final int mapSize;
    IvSeries series = seriesSupplier.get();
    // -1 signals that there is no series, or that the underlying price is Double.MAX_VALUE, the
    // value used for a missing price.
    if (series == null || underlyingPrice == Double.MAX_VALUE) {
      mapSize = -1;
    } else {
      mapSize = generateIvSeries(containsErrors, series);
    }
    return mapSize;
  }

  private int generateIvSeries(boolean containsErrors,
      IvSeries series) {
    Map<Double, IvPair> pairs = groupByStrike();
    List<Double> keyList = new ArrayList<Double>(pairs.keySet());
    // Sorting the strikes ascending keeps the series points in strike order.
    Collections.sort(keyList);
    for (Double strike : keyList) {
      IvPair ivPair = pairs.get(strike);
      double ivAverage = IvAverageFunction.getInstance().compute(ivPair, 0, null);
      // Strikes whose average Log.isUsable rejects are dropped; the size check below logs when
      // that happens.
      if (Log.isUsable(ivAverage)) {
        // Moneyness is strike divided by the underlying price: strike 105 with a price of 100
        // gives 1.05.
        SkewPoint skewPoint = new SkewPoint(strike,
                          strike / underlyingPrice,
                          ivAverage,
                          isCall);
        series.addItem(skewPoint);
      }
    }
    String seriesDiscrepancy = "";
    if (pairs.size() != series.getItemCount()) {
      seriesDiscrepancy = String.valueOf(pairs.size())
        + " series size = " + series.getItemCount();
      Log.info(label + " " + containsErrors + " option pairs = "
        + seriesDiscrepancy);
    }
    jutils.ChartDebugLog.logToChart(ChartLogWriter.DebugArea.DATA, Level.FINER, label,
           "created series", series);
    return series.getItemCount();
  }

  private Map<Double, IvPair> groupByStrike() {
    Map<Double, IvPair> pairs = new HashMap<Double, IvPair>();
    for (Iterator<Map.Entry<Instrument2,Double>> MapIterator = ivs
        .entrySet().iterator(); MapIterator.hasNext();) {
      Instrument2 instr = MapIterator.next().getKey();
      double strike = instr.getStrike();
      IvPair ivp = pairs.get(strike);
      if (ivp == null) {
        // The pair is created from the first instrument seen at that strike.
        ivp = new IvPair(instr);
        pairs.put(strike, ivp);
      }
      // Right code '1' fills the call side, and any other code fills the put side. A second entry
      // for the same strike and side overwrites the first.
      if (instr.getRightCode() == '1') {
        ivp.setCallIv(ivs.get(instr));
      } else {
        ivp.setPutIv(ivs.get(instr));
      }
    }
    String seriesDiscrepancy = "";
    // Each strike is expected to hold one call and one put. Example: strikes 100 and 105 with both
    // sides give 4 entries and 2 pairs, so nothing is logged. A missing put at 105 gives 3 entries
    // against 4, which is logged.
    if (pairs.size() * 2 != ivs.size()) {
      String iVolMapSize = String.valueOf(ivs.size());
      seriesDiscrepancy = " ivMap = "
        + iVolMapSize + " pairs size = " + pairs.size();
      Log.info(label + seriesDiscrepancy);
    }
    return pairs;
  }

  private final ResultLabel<IvSeries> seriesSupplier;
  private final double underlyingPrice;
  private final boolean isCall;
  private final Map<Instrument2, Double> ivs;
  private final String label;

}
