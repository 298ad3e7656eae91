package com.ib.jolt.ref.interest;

import com.ib.jolt.util.DontObfuscate;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

/**
 * Rates by date (epoch milliseconds) as seen from one day; read between points by linear
 * interpolation and flat beyond the first and the last.
 */
@DontObfuscate
public class RateCurve {

   private final Calendar asOf;
   private final TreeMap<Double, Double> points = new TreeMap<>();

   public RateCurve(Calendar asOf) {
      this.asOf = asOf;
   }

   public Calendar getAsOf() {
      return asOf;
   }

   /**
    * @param x   the date in epoch milliseconds
    * @param y   the rate, as a fraction
    */
   public synchronized void addPoint(Double x, Double y) {
      points.put(x, y);
   }

   /**
    * @return the rate at x; NaN for an empty curve
    */
   public synchronized double valueAt(double x) {
      if (points.isEmpty()) {
         return Double.NaN;
      }
      Map.Entry<Double, Double> lo = points.floorEntry(x);
      Map.Entry<Double, Double> hi = points.ceilingEntry(x);
      if (lo == null) {
         return hi.getValue();
      }
      if (hi == null || hi.getKey().equals(lo.getKey())) {
         return lo.getValue();
      }
      double w = (x - lo.getKey()) / (hi.getKey() - lo.getKey());
      return lo.getValue() + w * (hi.getValue() - lo.getValue());
   }
}
