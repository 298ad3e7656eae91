package com.ib.indicators.ema;

import com.ib.indicators.TSettings;
import com.ib.indicators.ma.MovingAverage;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.Log;

/**
 * Exponential moving average with alpha 2 / (period + 1), seeded with the first input value. The
 * value at each index is kept in the calculation cache, so the next index builds on it.
 */
public class ExponentialMovingAverage extends MovingAverage {

   public ExponentialMovingAverage() {
   }

   public ExponentialMovingAverage(int period) {
      applySettings(new TSettings(period), null, null);
   }

   @Override
   public void configure(TSettings settings, PriceSeries[] priceSeries, OutputSeries[] outputSeries) {
      super.configure(settings, priceSeries, outputSeries);
      getCache().clear();
   }

   @Override
   public double calculate(int index) {
      if (index < 0 || index >= getPrimaryInput().size())
         return Double.MAX_VALUE;
      Object known = getCache().get(index);
      if (known != null)
         return (Double) known;
      double alpha = 2.0 / (getPeriod() + 1);
      // Values before index that are not cached yet are filled in from the oldest one up.
      int start = index;
      while (start > 0 && getCache().get(start - 1) == null)
         start--;
      double ema = start == 0 ? Double.MAX_VALUE : (Double) getCache().get(start - 1);
      for (int i = start; i <= index; i++) {
         double v = getPrimaryInput().getValue(i);
         if (Log.isValid(v))
            ema = Log.isValid(ema) ? ema + alpha * (v - ema) : v;
         getCache().put(i, ema);
      }
      return ema;
   }
}
