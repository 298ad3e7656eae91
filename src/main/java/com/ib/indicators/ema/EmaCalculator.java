package com.ib.indicators.ema;

import com.ib.support.indicator.CalculationCache;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.Log;

/**
 * Exponential moving average of one series, with alpha 2 / (period + 1), written to an output
 * series under the key of each input bar once period bars have been seen. The running value is
 * kept in the study's calculation cache under this calculator.
 */
public class EmaCalculator {

   private final CalculationCache cache;
   private DataSeries input;
   private OutputSeries output;
   private int period = 1;

   public EmaCalculator(CalculationCache cache) {
      this.cache = cache;
   }

   public void init(final PriceSeries in, OutputSeries out, int period) {
      init(new DataSeries() {
         @Override
         public int size() {
            return in.size();
         }

         @Override
         public double getValue(int i) {
            return in.getValue(i);
         }

         @Override
         public long getSessionId(int i) {
            return in.getKey(i);
         }
      }, out, period);
   }

   /**
    * Averages another calculator's output, keyed as that output is.
    */
   public void init(DataSeries in, OutputSeries out, int period) {
      this.input = in;
      this.output = out;
      this.period = period;
      cache.put(this, null);
   }

   public OutputSeries getOutput() {
      return output;
   }

   public int getLookback() {
      return period - 1;
   }

   /**
    * @return the output index written for the input bar at index, -1 while fewer than period bars
    *         lie up to it or when the average or the bar key is missing
    */
   public int calculate(int index) {
      if (index < 0 || index >= input.size())
         return -1;
      double ema = average(index);
      long key = input.getSessionId(index);
      if (index < getLookback() || !Log.isValid(ema) || !IndicatorUtils.isValidKey(key))
         return -1;
      return output.addValue(false, key, ema);
   }

   /* the cached state is {index, average at index} of the last bar calculated */
   private double average(int index) {
      double[] last = (double[]) cache.get(this);
      if (last != null && last[0] == index)
         return last[1];
      int from = last != null && last[0] == index - 1 ? index : 0;
      double ema = from == 0 ? Double.MAX_VALUE : last[1];
      double alpha = 2.0 / (period + 1);
      for (int i = from; i <= index; i++) {
         double v = input.getValue(i);
         if (Log.isValid(v))
            ema = Log.isValid(ema) ? ema + alpha * (v - ema) : v;
      }
      cache.put(this, new double[] {index, ema});
      return ema;
   }
}
