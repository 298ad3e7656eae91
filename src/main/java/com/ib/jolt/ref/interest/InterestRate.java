package com.ib.jolt.ref.interest;

import com.ib.jolt.util.DontObfuscate;

/**
 * The interest rate of a currency, as a rate provider delivers it.
 */
@DontObfuscate
public class InterestRate {

   private final Currency currency;
   private final double rate;

   /**
    * @param rate   the rate as a fraction (0.05 for 5%)
    */
   public InterestRate(Currency currency, double rate) {
      this.currency = currency;
      this.rate = rate;
   }

   public Currency getCurrency() {
      return currency;
   }

   public double getRate() {
      return rate;
   }

   @Override
   public String toString() {
      return currency + " " + rate;
   }
}
