package com.ib.support.indicator;

import jutils.Log;

/**
 * Arithmetic on prices where a missing price (Double.MAX_VALUE) makes the result missing.
 */
public final class PriceMath {

   private PriceMath() {
   }

   public static boolean isValid(double price) {
      return Log.isValid(price);
   }

   public static double add(double a, double b) {
      return isValid(a) && isValid(b) ? a + b : Double.MAX_VALUE;
   }

   public static double sum(double a, double b, double c) {
      return add(add(a, b), c);
   }

   public static double subtract(double a, double b) {
      return isValid(a) && isValid(b) ? a - b : Double.MAX_VALUE;
   }

   public static double multiply(double a, double b) {
      return isValid(a) && isValid(b) ? a * b : Double.MAX_VALUE;
   }

   /**
    * Returns the larger (direction above 0) or smaller of the two, or the valid one when the other
    * is missing.
    */
   public static double extreme(int direction, double current, double price) {
      return IndicatorUtils.extreme(direction, current, new double[] {price});
   }
}
