package com.ib.jolt.ref.interest;

import com.ib.jolt.util.DontObfuscate;

import java.util.Arrays;

/**
 * An interest rate curve as seen from one date: rates at tenors in years, read at any tenor by
 * linear interpolation, flat beyond the first and the last tenor.
 */
@DontObfuscate
public class ChangeParameters {

   private final double[] years;
   private final double[] rates;

   /**
    * @param years   the tenors in years, ascending
    * @param rates   the rate at each tenor, as a fraction (0.05 for 5%)
    */
   public ChangeParameters(double[] years, double[] rates) {
      if (years.length != rates.length || years.length == 0) {
         throw new IllegalArgumentException("tenors " + years.length + ", rates " + rates.length);
      }
      this.years = years.clone();
      this.rates = rates.clone();
   }

   /**
    * @param yearsToDate   the tenor in years
    *
    * @return   the rate at that tenor
    */
   public double getRate(double yearsToDate) {
      int n = years.length;
      if (yearsToDate <= years[0]) {
         return rates[0];
      }
      if (yearsToDate >= years[n - 1]) {
         return rates[n - 1];
      }
      int i = Arrays.binarySearch(years, yearsToDate);
      if (i >= 0) {
         return rates[i];
      }
      int hi = -i - 1;
      int lo = hi - 1;
      double w = (yearsToDate - years[lo]) / (years[hi] - years[lo]);
      return rates[lo] + w * (rates[hi] - rates[lo]);
   }

   @Override
   public String toString() {
      return "ChangeParameters" + Arrays.toString(years) + "->" + Arrays.toString(rates);
   }
}
