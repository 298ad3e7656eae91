package com.ib.support.indicator;

import java.util.logging.Level;

import jutils.Log;

/**
 * Helpers shared by the indicator calculations. A missing value is Double.MAX_VALUE, a missing
 * index is negative.
 */
public final class IndicatorUtils {

   private IndicatorUtils() {
   }

   /**
    * Returns the sum of the values of the input from index from up to but not including to, or
    * Double.MAX_VALUE when the range leaves the input or holds a missing value.
    */
   public static double aggregate(PriceSeries input, int from, int to) {
      if (from < 0 || to > input.size() || from >= to) return Double.MAX_VALUE;
      double sum = 0;
      for (int i = from; i < to; i++) {
         double v = input.getValue(i);
         if (!Log.isValid(v)) return Double.MAX_VALUE;
         sum += v;
      }
      return sum;
   }

   public static void appendSeries(StringBuilder builder, String name, OutputSeries series) {
      builder.append(name).append(": ").append(series);
   }

   public static void appendSeries(StringBuilder builder, String name, PriceSeries series) {
      builder.append(name).append(": ");
      if (series == null)
         builder.append("null");
      else
         series.appendTo(builder, Level.FINEST);
   }

   public static boolean isValid(double[] values) {
      for (double v : values)
         if (!Log.isValid(v)) return false;
      return true;
   }

   public static boolean areValidValues(double[] values) {
      return isValid(values);
   }

   public static boolean isValidIndex(int[] indices) {
      for (int i : indices)
         if (i < 0) return false;
      return true;
   }

   public static boolean areValidIndices(int[] indices) {
      return isValidIndex(indices);
   }

   public static boolean isValidKey(long key) {
      return key >= 0 && Log.isValid(key);
   }

   /**
    * Returns the largest (direction above 0) or smallest (direction below 0) of current and the
    * valid values.
    */
   public static double extreme(int direction, double current, double[] values) {
      double result = current;
      for (double v : values) {
         if (!Log.isValid(v)) continue;
         if (!Log.isValid(result) || (direction > 0 ? v > result : v < result)) result = v;
      }
      return result;
   }

   /**
    * Returns the first index from start whose bar key is the session id, -1 when there is none.
    */
   public static int findIndex(DataSeries series, long sessionId, int start) {
      for (int i = Math.max(0, start); i < series.size(); i++)
         if (series.getSessionId(i) == sessionId) return i;
      return -1;
   }

   /**
    * Returns the index of the key, or for a key between bars the next bar (direction 1) or the
    * previous bar (direction -1); -1 when there is no such bar.
    */
   public static int searchIndex(PriceSeries input, long key, int direction) {
      int lo = 0;
      int hi = input.size() - 1;
      while (lo <= hi) {
         int mid = (lo + hi) >>> 1;
         long k = input.getKey(mid);
         if (k < key)
            lo = mid + 1;
         else if (k > key)
            hi = mid - 1;
         else
            return mid;
      }
      int idx = direction > 0 ? lo : hi;
      return idx >= 0 && idx < input.size() ? idx : -1;
   }

   /**
    * Stores a calculated value in the output under the key of the input bar ti.
    *
    * @return the output index of the value, -1 when the value or the bar key is missing
    */
   public static int locate(PriceSeries input, OutputSeries output, int ti, double value) {
      if (!isValid(new double[] {value}) || ti < 0 || ti >= input.size()) return -1;
      long key = input.getKey(ti);
      if (!isValidKey(key)) return -1;
      return output.setValue(false, key, value);
   }

   /** The name a config stores an indicator's period, its number of bars, under. */
   public static final String BARS = "bars";

   /**
    * @return the number of bars the config's indicator runs over, Integer.MAX_VALUE when it holds
    *         none
    */
   public static int getBarsCount(IndicatorConfig config) {
      return config.getInt(BARS);
   }
}
