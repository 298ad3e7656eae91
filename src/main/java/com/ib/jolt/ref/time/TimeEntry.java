package com.ib.jolt.ref.time;

import com.ib.jolt.util.DontObfuscate;

/**
 * A value at a point in time, kept by a TimeSeries under its key.
 *
 * @param <K>   the time key
 * @param <V>   the value
 */
@DontObfuscate
public class TimeEntry<K, V> {

   private final K key;
   private final V value;

   public TimeEntry(K key, V value) {
      this.key = key;
      this.value = value;
   }

   public K getKey() {
      return key;
   }

   public V getValue() {
      return value;
   }

   @Override
   public String toString() {
      return key + "=" + value;
   }
}
