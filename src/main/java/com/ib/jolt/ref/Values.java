package com.ib.jolt.ref;

import com.ib.jolt.util.DontObfuscate;

/**
 * Tests for the markers that stand for "no value" in price and volatility fields.
 */
@DontObfuscate
public final class Values {

   // suppress instances
   private Values() {
      throw new AssertionError("no instances");
   }

   /**
    * @return   false for NaN, the infinities and Double.MAX_VALUE (the unset marker); true otherwise
    */
   public static boolean isValid(double value) {
      return !Double.isNaN(value) && !Double.isInfinite(value) && value != Double.MAX_VALUE;
   }
}
