package com.ib.support.indicator;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A series an indicator writes: values kept in the order of their bar keys (bar times). A missing
 * value reads as Double.MAX_VALUE. Named sub-series hold the intermediate lines of composite
 * calculations.
 */
public class OutputSeries implements DataSeries {

   private final String name;
   private final long period;
   private final int lookbackPeriod;
   private long[] keys = new long[16];
   private double[] values = new double[16];
   private int count;
   private final Map<String, OutputSeries> subSeries = new LinkedHashMap<>();

   /**
    * @param name           the series name
    * @param period         the bar size in seconds
    * @param lookbackPeriod the number of input bars needed before the first value
    */
   public OutputSeries(String name, long period, int lookbackPeriod) {
      this.name = name;
      this.period = period;
      this.lookbackPeriod = lookbackPeriod;
   }

   public String getName() {
      return name;
   }

   public long getPeriod() {
      return period;
   }

   public int getLookbackPeriod() {
      return lookbackPeriod;
   }

   public int getCount() {
      return count;
   }

   @Override
   public int size() {
      return count;
   }

   @Override
   public double getValue(int i) {
      return i >= 0 && i < count ? values[i] : Double.MAX_VALUE;
   }

   public double valueAt(int i) {
      return getValue(i);
   }

   @Override
   public long getSessionId(int i) {
      return i >= 0 && i < count ? keys[i] : Long.MAX_VALUE;
   }

   /**
    * Returns the sub-series of the tag, created with this series' period and lookback on first use.
    */
   public OutputSeries getSubSeries(String tag) {
      return subSeries.computeIfAbsent(tag, t -> new OutputSeries(t, period, lookbackPeriod));
   }

   /**
    * Stores the value under the key, in key order: a value already under the key is replaced.
    *
    * @param existingOnly when true only a value already under the key is replaced
    * @return the index of the value, -1 when existingOnly and the key has no value
    */
   public int setValue(boolean existingOnly, long key, double value) {
      int idx = Arrays.binarySearch(keys, 0, count, key);
      if (idx >= 0) {
         values[idx] = value;
         return idx;
      }
      if (existingOnly) return -1;
      return insert(-idx - 1, key, value);
   }

   /**
    * Adds the value after the last one; a key equal to the last key replaces its value, an earlier
    * key is stored in key order as by setValue.
    *
    * @return the index of the value, -1 when existingOnly and the key has no value
    */
   public int addValue(boolean existingOnly, long key, double value) {
      if (count == 0 || key > keys[count - 1])
         return existingOnly ? -1 : insert(count, key, value);
      return setValue(existingOnly, key, value);
   }

   /**
    * Returns the first index from the bar of the key (going back when backward) whose value is
    * above the level, -1 when there is none.
    */
   public int indexAbove(boolean backward, long key, double level) {
      return search(backward, key, level, 1);
   }

   /**
    * Returns the first index from the bar of the key (going back when backward) whose value is
    * below the level, -1 when there is none.
    */
   public int indexBelow(boolean backward, long key, double level) {
      return search(backward, key, level, -1);
   }

   public void clearValues() {
      count = 0;
      for (OutputSeries sub : subSeries.values())
         sub.clearValues();
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(String.valueOf(name)).append('[');
      for (int i = 0; i < count; i++)
         sb.append(i == 0 ? "" : ", ").append(keys[i]).append('=').append(values[i]);
      return sb.append(']').toString();
   }

   private int insert(int idx, long key, double value) {
      if (count == keys.length) {
         keys = Arrays.copyOf(keys, count * 2);
         values = Arrays.copyOf(values, count * 2);
      }
      System.arraycopy(keys, idx, keys, idx + 1, count - idx);
      System.arraycopy(values, idx, values, idx + 1, count - idx);
      keys[idx] = key;
      values[idx] = value;
      count++;
      return idx;
   }

   private int search(boolean backward, long key, double level, int sign) {
      int idx = Arrays.binarySearch(keys, 0, count, key);
      if (idx < 0) {
         // the bar of the key has no value: start at the next value forward, the previous backward
         idx = -idx - 1;
         if (backward) idx--;
      }
      for (int i = idx; i >= 0 && i < count; i += backward ? -1 : 1) {
         double v = values[i];
         if (IndicatorUtils.isValid(new double[] {v}) && Double.compare(v, level) * sign > 0)
            return i;
      }
      return -1;
   }
}
