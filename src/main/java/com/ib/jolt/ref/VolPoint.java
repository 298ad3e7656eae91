package com.ib.jolt.ref;

import com.ib.jolt.util.DontObfuscate;

import java.math.BigDecimal;

/**
 * One point of a volatility curve: the volatility at a strike.
 */
@DontObfuscate
public final class VolPoint {

   private final BigDecimal strike;
   private final VolPointMeasure measure;

   public VolPoint(BigDecimal strike, VolPointMeasure measure) {
      this.strike = strike;
      this.measure = measure;
   }

   public BigDecimal getStrike() {
      return strike;
   }

   public VolPointMeasure getMeasure() {
      return measure;
   }
}
