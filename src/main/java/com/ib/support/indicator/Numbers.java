package com.ib.support.indicator;

import jutils.Log;

/**
 * Validity of calculated values and bar stamps: a missing one is the type's MAX_VALUE.
 */
public final class Numbers {

   private Numbers() {
   }

   public static boolean isValid(double value) {
      return Log.isValid(value);
   }

   public static boolean isValid(long value) {
      return Log.isValid(value);
   }

   /**
    * @return the value the series holds for the bar key, Double.MAX_VALUE when the key is missing
    *         or holds none
    */
   public static double select(long key, DataSeries series) {
      if (!isValid(key))
         return Double.MAX_VALUE;
      for (int i = series.size() - 1; i >= 0; i--)
         if (series.getSessionId(i) == key)
            return series.getValue(i);
      return Double.MAX_VALUE;
   }
}
