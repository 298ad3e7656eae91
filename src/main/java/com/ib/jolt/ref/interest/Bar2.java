package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The interest rates of a currency by date. getDetails turns them into a curve by tenor as seen
 * from a given day.
 */
@DontObfuscate
public class Bar2 {

   private final Currency currency;
   private final TreeMap<Expiry, Double> rates;

   /**
    * @param rates   the rate (as a fraction) at each date
    */
   public Bar2(Currency currency, Map<Expiry, Double> rates) {
      this.currency = currency;
      this.rates = new TreeMap<>(rates);
   }

   public Currency getCurrency() {
      return currency;
   }

   /**
    * @param asOf   the day the tenors are counted from
    *
    * @return   the rates of the dates after asOf by tenor in years; the first rate alone if no date
    *           comes after asOf; null if there are no rates
    */
   public ChangeParameters getDetails(Expiry asOf) {
      if (rates.isEmpty()) {
         return null;
      }
      List<Double> years = new ArrayList<>();
      List<Double> values = new ArrayList<>();
      for (Map.Entry<Expiry, Double> e : rates.tailMap(asOf, false).entrySet()) {
         years.add(Expiry.getYearsTillExpiryWithIntegerDays(asOf, e.getKey()));
         values.add(e.getValue());
      }
      if (years.isEmpty()) {
         return new ChangeParameters(new double[] {0.0}, new double[] {rates.lastEntry().getValue()});
      }
      double[] y = new double[years.size()];
      double[] v = new double[values.size()];
      for (int i = 0; i < y.length; i++) {
         y[i] = years.get(i);
         v[i] = values.get(i);
      }
      return new ChangeParameters(y, v);
   }

   @Override
   public String toString() {
      return currency + " " + rates;
   }
}
