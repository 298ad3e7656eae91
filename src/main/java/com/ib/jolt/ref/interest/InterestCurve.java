package com.ib.jolt.ref.interest;

import com.ib.jolt.util.DontObfuscate;

import java.util.Map;
import java.util.TreeMap;

/**
 * Rates by tenor index (0 for the spot rate). Its text form is "index:rate,index:rate,...".
 */
@DontObfuscate
public class InterestCurve {

   private final TreeMap<Integer, Double> rates = new TreeMap<>();

   public synchronized void setRate(int index, Double rate) {
      rates.put(index, rate);
   }

   /**
    * @return the rate at the index; null if none is set
    */
   public synchronized Double getRate(int index) {
      return rates.get(index);
   }

   public synchronized String encode() {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<Integer, Double> e : rates.entrySet()) {
         if (sb.length() > 0) {
            sb.append(',');
         }
         sb.append(e.getKey()).append(':').append(e.getValue());
      }
      return sb.toString();
   }

   public static InterestCurve decode(String s) {
      InterestCurve curve = new InterestCurve();
      if (!s.isEmpty()) {
         for (String part : s.split(",")) {
            String[] kv = part.split(":");
            curve.setRate(Integer.parseInt(kv[0]), "null".equals(kv[1]) ? null : Double.valueOf(kv[1]));
         }
      }
      return curve;
   }

   @Override
   public String toString() {
      return encode();
   }
}
