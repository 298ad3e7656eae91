package com.ib.indicators.ma;

import com.ib.indicators.TSettings;
import com.ib.indicators.basic.SingleSeriesIndicator;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.InputSeries;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

/**
 * Simple moving average: the mean of the last period values of the primary input.
 */
public class MovingAverage extends SingleSeriesIndicator<TSettings> {

   private int period = 1;

   @Override
   protected TSettings createSettings(IndicatorArgs argz) {
      return new TSettings(period);
   }

   @Override
   public void configure(TSettings settings, PriceSeries[] priceSeries, OutputSeries[] outputSeries) {
      period = settings.getPeriod();
   }

   @Override
   public int getLookback() {
      return period - 1;
   }

   /**
    * Applies a period to one input and one output.
    */
   public void init(InputSeries input, OutputSeries output, int period) {
      configureSingle(new TSettings(period), input, output);
   }

   public int getPeriod() {
      return period;
   }

   /**
    * @return the number of input bars the average runs over
    */
   public int length() {
      return getWindow();
   }

   /**
    * @return the average of the period values ending at index, Double.MAX_VALUE while fewer than
    *         period values lie before it or one of them is invalid
    */
   @Override
   public double calculate(int index) {
      double sum = IndicatorUtils.aggregate(getPrimaryInput(), index - period + 1, index + 1);
      return sum == Double.MAX_VALUE ? sum : sum / period;
   }
}
