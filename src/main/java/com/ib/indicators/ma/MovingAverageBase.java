package com.ib.indicators.ma;

import com.ib.indicators.basic.PeriodIndicator;

/**
 * A moving average whose values are weighted by their place in the period; subclasses give the
 * weights.
 */
public abstract class MovingAverageBase extends PeriodIndicator {

   /**
    * @return the weight of the value at i in the average at index
    */
   protected abstract double weight(int index, int i);

   /**
    * @return the sum of the weights of one period
    */
   protected abstract double sumWeights(int period);

   @Override
   public int getLookback() {
      return period - 1;
   }

   /**
    * @return the weighted average of the period values ending at index, Double.MAX_VALUE while
    *         fewer than period values lie before it
    */
   @Override
   public double calculate(int index) {
      if (index - period + 1 < 0 || index >= getPrimaryInput().size())
         return Double.MAX_VALUE;
      double sum = 0;
      for (int i = index - period + 1; i <= index; i++)
         sum += weight(index, i) * getPrimaryInput().getValue(i);
      return sum / sumWeights(period);
   }
}
