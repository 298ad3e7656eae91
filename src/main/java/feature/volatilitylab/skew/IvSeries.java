/*
 * Holds one chart series of skew points keyed by Double. It accepts only non-null x values that
 * pass Log.isValid, and it can total the upward steps between neighbouring point values.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.SeriesBase;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

import jutils.PrecisionMath;
import jutils.Log;

final class IvSeries
    extends SeriesBase<Double, Double, SkewPoint> {

  public IvSeries(CharSequence label, String key, Paint color) {
    super(label, key, color);
  }

  @Override
  public SkewPoint createItem(Double moneyness) {
    return new SkewPoint(moneyness, moneyness,
        Double.MAX_VALUE, true);
  }

  @Override
  public boolean isValidX(Double xVal) {
    return xVal != null
                                    && Log.isValid(xVal);
  }

  /**
   * Returns the precise sum of the positive differences between neighbouring valid values, and
   * Double.MAX_VALUE for an empty series. Example: values 0.20, 0.25, 0.22, 0.30 give steps 0.05
   * and 0.08, so the result is 0.13.
   */
  public double averageIncrement() {
    List<SkewPoint> ioItems = new ArrayList<SkewPoint>(getItems());

    if (ioItems.isEmpty()) {
      return Double.MAX_VALUE;
    }

    List<Double> method
        = new ArrayList<Double>(ioItems.size() - 1);
    /*
     * method holds the positive differences between neighbouring items
     * whose values are both valid.
     */
    for (int i = 1; i < ioItems.size(); ++i) {
      SkewPoint currentItem = ioItems.get(i);
      SkewPoint prevItem = ioItems.get(i - 1);
      if (!Log.isValid(currentItem.getValue())) {
        continue;
      }
      if (!Log.isValid(prevItem.getValue())) {
        continue;
      }
      double q = currentItem.getValue() - prevItem.getValue();
      if (q > 0) {
        method.add(q);
      }
    }
    double averageIncrement = PrecisionMath.sumPrecise(method);
    return averageIncrement;
  }

}
