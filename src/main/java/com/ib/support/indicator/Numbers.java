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
}
