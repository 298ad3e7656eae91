package com.ib.support.indicator;

/**
 * Validity checks on calculated values.
 */
public final class ValueChecks {

   private ValueChecks() {
   }

   public static boolean allValid(double[] values) {
      return IndicatorUtils.isValid(values);
   }
}
