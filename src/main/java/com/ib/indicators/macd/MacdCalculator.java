package com.ib.indicators.macd;

import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.OutputSeries;

/**
 * MACD line: the fast average less the slow average of the same bar, written under that bar's
 * key.
 */
public class MacdCalculator {

   private OutputSeries output;
   private OutputSeries fast;
   private OutputSeries slow;
   private int smallPeriod;
   private int largePeriod;

   public void init(OutputSeries out, OutputSeries fastAverage, OutputSeries slowAverage, int smallPeriod, int largePeriod) {
      this.output = out;
      this.fast = fastAverage;
      this.slow = slowAverage;
      this.smallPeriod = smallPeriod;
      this.largePeriod = largePeriod;
   }

   public OutputSeries getOutput() {
      return output;
   }

   /**
    * @param fastIndex
    *           the index of the fast average's value
    * @return the output index written, -1 when the fast index is negative or the slow average has
    *         no value for that bar yet
    */
   public int calculate(int fastIndex) {
      if (fastIndex < 0 || fastIndex >= fast.size())
         return -1;
      long key = fast.getSessionId(fastIndex);
      // the slow average starts largePeriod - smallPeriod bars later than the fast one
      int slowIndex = IndicatorUtils.findIndex(slow, key, fastIndex - (largePeriod - smallPeriod));
      if (slowIndex < 0)
         return -1;
      return output.addValue(false, key, fast.getValue(fastIndex) - slow.getValue(slowIndex));
   }
}
