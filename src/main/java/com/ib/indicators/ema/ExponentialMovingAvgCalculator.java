package com.ib.indicators.ema;

import com.ib.support.indicator.DrivenCalculation;
import com.ib.support.indicator.CalculationCache;
import com.ib.support.indicator.Context;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

/**
 * An exponential moving average that another calculation drives bar by bar, such as the averages
 * of the mass index: each processed bar is averaged and written to the output series.
 */
public class ExponentialMovingAvgCalculator implements DrivenCalculation {

   private final Context context;
   private final CalculationCache cache = new CalculationCache();
   private final EmaCalculator ema = new EmaCalculator(cache);

   public ExponentialMovingAvgCalculator(Context context) {
      this.context = context;
   }

   public Context getContext() {
      return context;
   }

   /**
    * Averages the input over the period into the output.
    */
   public void configure(DataSeries input, OutputSeries output, int period) {
      ema.init(input, output, period);
   }

   /**
    * @return the output index written for the input bar at index, -1 when none was
    */
   @Override
   public int process(int index) {
      return ema.calculate(index);
   }

   @Override
   public void reset() {
      cache.clear();
      if (ema.getOutput() != null)
         ema.getOutput().clearValues();
   }
}
