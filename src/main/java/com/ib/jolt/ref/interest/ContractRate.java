package com.ib.jolt.ref.interest;

import com.ib.jolt.util.DontObfuscate;

/**
 * The rate (e.g. borrow or yield) of one contract, as a fraction.
 */
@DontObfuscate
public class ContractRate {

   private final double rate;

   public ContractRate(double rate) {
      this.rate = rate;
   }

   public double getRate() {
      return rate;
   }
}
