package com.ib.indicators.wellesasi;

import com.ib.indicators.IndicatorSettings;
import com.ib.indicators.basic.IndicatorBase;
import com.ib.indicators.basic.WindowedIndicator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.Numbers;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

/**
 * Welles Wilder's swing index of each bar against the bar before it:
 * 50 * (C - Cp + (C - O) / 2 + (Cp - Op) / 4) / R * K / T, with K the larger of |H - Cp| and
 * |L - Cp|, R the range term of the largest of |H - Cp|, |L - Cp| and H - L, and T the limit move,
 * taken here as the larger of K and the bar's range since the bars name no limit. The values are
 * written to the primary output under the bars' stamps.
 */
public class SwingIndexAlgo extends IndicatorBase<IndicatorSettings> implements WindowedIndicator {

   /** the stamps (keys) of the input bars */
   protected TimeStamps timeStamps;

   /** writes the calculated values to the primary output and reads them back by stamp */
   protected Accumulator accumulationCalculator;

   @Override
   protected IndicatorSettings createSettings(IndicatorArgs argz) {
      return IndicatorSettings.EMPTY;
   }

   @Override
   protected void configure(IndicatorSettings s, PriceSeries[] inputArr, OutputSeries[] outputArr) {
      timeStamps = new TimeStamps(inputArr[0]);
      accumulationCalculator = new Accumulator(outputArr[0]);
   }

   @Override
   public PriceSeries getPrimaryInput() {
      return getInput(0);
   }

   @Override
   public OutputSeries getPrimaryOutput() {
      return getOutput(0);
   }

   @Override
   public int getWindow() {
      return getPrimaryInput().size();
   }

   /**
    * The first bar has no bar before it: values start at the second.
    */
   @Override
   public int getMaxLookback() {
      return 1;
   }

   @Override
   public boolean isVisible() {
      return true;
   }

   /**
    * Writes the swing index of the bar to the output.
    *
    * @return the output index of the value, -1 when it cannot be calculated
    */
   @Override
   public int computeAt(int index) {
      final long stamp = timeStamps.stamp(index);
      final double value = getExtremes(index);
      if (!Numbers.isValid(stamp) || !Numbers.isValid(value))
         return -1;
      return accumulationCalculator.calculate(false, stamp, value);
   }

   /**
    * @return the swing index of the bar, Double.MAX_VALUE before the first bar that has one or when
    *         a price is missing
    */
   protected double getExtremes(int index) {
      PriceSeries in = getPrimaryInput();
      if (index < 1 || index >= in.size())
         return Double.MAX_VALUE;
      double o = in.getOpen(index), h = in.getHigh(index), l = in.getLow(index), c = in.getClose(index);
      double po = in.getOpen(index - 1), pc = in.getClose(index - 1);
      for (double v : new double[] {o, h, l, c, po, pc})
         if (!Numbers.isValid(v))
            return Double.MAX_VALUE;
      double highMove = Math.abs(h - pc);
      double lowMove = Math.abs(l - pc);
      double range = h - l;
      double prevBody = Math.abs(pc - po);
      double r;
      if (highMove >= lowMove && highMove >= range)
         r = highMove - lowMove / 2 + prevBody / 4;
      else if (lowMove >= highMove && lowMove >= range)
         r = lowMove - highMove / 2 + prevBody / 4;
      else
         r = range + prevBody / 4;
      double k = Math.max(highMove, lowMove);
      double t = Math.max(k, range);
      if (r == 0 || t == 0)
         return 0;
      return 50 * (c - pc + (c - o) / 2 + (pc - po) / 4) / r * k / t;
   }

   /**
    * The stamps of the input bars: a bar's stamp is its key in the output series.
    */
   protected static final class TimeStamps {
      private final PriceSeries input;

      TimeStamps(PriceSeries input) {
         this.input = input;
      }

      /**
       * @return the stamp of the bar, Long.MAX_VALUE outside the bars
       */
      public long stamp(int index) {
         return index >= 0 && index < input.size() ? input.getKey(index) : Long.MAX_VALUE;
      }
   }

   /**
    * The output the values are calculated into, read back by stamp through Numbers.select.
    */
   protected static final class Accumulator implements DataSeries {
      private final OutputSeries output;

      Accumulator(OutputSeries output) {
         this.output = output;
      }

      /**
       * Stores the value under the stamp.
       *
       * @return the output index of the value, -1 when existingOnly and the stamp holds none
       */
      public int calculate(boolean existingOnly, long stamp, double value) {
         return output.setValue(existingOnly, stamp, value);
      }

      @Override
      public int size() {
         return output.size();
      }

      @Override
      public double getValue(int i) {
         return output.getValue(i);
      }

      @Override
      public long getSessionId(int i) {
         return output.getSessionId(i);
      }
   }
}
