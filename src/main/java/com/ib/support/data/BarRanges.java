package com.ib.support.data;

import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.Numbers;
import com.ib.support.indicator.PriceSeries;

/**
 * Converts a bar input into the series of its bar ranges, high less low, which range based studies
 * such as the mass index average.
 */
public final class BarRanges {

  private BarRanges() {
  }

  /**
   * @return the ranges of the input's bars, Double.MAX_VALUE where the high or low is invalid; an
   *         input without bars is returned as it is
   */
  public static DataSeries convert(final DataSeries input) {
    if (!(input instanceof PriceSeries))
      return input;
    final PriceSeries bars = (PriceSeries) input;
    return new DataSeries() {
      @Override
      public int size() {
        return input.size();
      }

      @Override
      public double getValue(int i) {
        double high = bars.getHigh(i);
        double low = bars.getLow(i);
        return Numbers.isValid(high) && Numbers.isValid(low) ? high - low : Double.MAX_VALUE;
      }

      @Override
      public long getSessionId(int i) {
        return input.getSessionId(i);
      }

      @Override
      public String toString() {
        return "range of " + input;
      }
    };
  }
}
