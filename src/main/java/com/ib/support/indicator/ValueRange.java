package com.ib.support.indicator;

/**
 * A range of values from low to high.
 */
public class ValueRange {

   private final double low;
   private final double high;

   public ValueRange(double low, double high) {
      this.low = low;
      this.high = high;
   }

   public ValueRange(long low, long high) {
      this((double) low, (double) high);
   }

   public double getLow() {
      return low;
   }

   public double getHigh() {
      return high;
   }

   @Override
   public String toString() {
      return "[" + low + ", " + high + "]";
   }
}
