package com.ib.jolt.ref;

import com.ib.jolt.util.DontObfuscate;

import java.util.Arrays;

/**
 * The implied volatility curve of one expiry fitted over strikes: the fitted volatility at each
 * knot strike, linear between knots and flat beyond the first and the last. Its text form is
 * "strike:vol,strike:vol,...".
 */
@DontObfuscate
public final class IVFitCurve {

   private final double[] strikes;
   private final double[] vols;

   /**
    * @param strikes   the knot strikes, ascending
    * @param vols      the fitted volatility at each knot
    */
   public IVFitCurve(double[] strikes, double[] vols) {
      if (strikes.length != vols.length || strikes.length == 0) {
         throw new IllegalArgumentException("strikes " + strikes.length + ", vols " + vols.length);
      }
      this.strikes = strikes.clone();
      this.vols = vols.clone();
   }

   /**
    * @return   the fitted volatility at the strike
    */
   public double getFittedIV(double strike) {
      int n = strikes.length;
      if (strike <= strikes[0]) {
         return vols[0];
      }
      if (strike >= strikes[n - 1]) {
         return vols[n - 1];
      }
      int i = Arrays.binarySearch(strikes, strike);
      if (i >= 0) {
         return vols[i];
      }
      int hi = -i - 1;
      int lo = hi - 1;
      double w = (strike - strikes[lo]) / (strikes[hi] - strikes[lo]);
      return vols[lo] + w * (vols[hi] - vols[lo]);
   }

   /**
    * @return   the text that valueOf reads back
    */
   public String serialize() {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < strikes.length; i++) {
         if (i > 0) {
            sb.append(',');
         }
         sb.append(strikes[i]).append(':').append(vols[i]);
      }
      return sb.toString();
   }

   /**
    * @param s   text written by serialize
    */
   public static IVFitCurve valueOf(String s) {
      String[] knots = s.split(",");
      double[] strikes = new double[knots.length];
      double[] vols = new double[knots.length];
      for (int i = 0; i < knots.length; i++) {
         String[] kv = knots[i].split(":");
         strikes[i] = Double.parseDouble(kv[0]);
         vols[i] = Double.parseDouble(kv[1]);
      }
      return new IVFitCurve(strikes, vols);
   }

   @Override
   public String toString() {
      return serialize();
   }
}
