package com.ib.support.indicator;

import jutils.Log;

/**
 * Checks and searches used by the TTM wave studies.
 */
public final class IndicatorUtil {

   private IndicatorUtil() {
   }

   public static boolean isValid(double[] values) {
      return IndicatorUtils.isValid(values);
   }

   public static boolean isValidTime(long time) {
      return time > 0 && Log.isValid(time);
   }

   /**
    * Returns the first output index from the input bar at index whose value is above the level,
    * -1 when there is none.
    */
   public static int findAbove(PriceSeries input, OutputSeries output, int index, double level) {
      if (index < 0 || index >= input.size()) return -1;
      return output.indexAbove(false, input.getKey(index), level);
   }
}
