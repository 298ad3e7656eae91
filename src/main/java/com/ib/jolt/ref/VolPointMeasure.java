package com.ib.jolt.ref;

import com.ib.jolt.util.DontObfuscate;

/**
 * A volatility value with its unit.
 */
@DontObfuscate
public final class VolPointMeasure {

   private final double value;
   private final Volatility.VolUnit unit;

   public VolPointMeasure(double value, Volatility.VolUnit unit) {
      this.value = value;
      this.unit = unit;
   }

   public double getValue() {
      return value;
   }

   public Volatility.VolUnit getUnit() {
      return unit;
   }
}
