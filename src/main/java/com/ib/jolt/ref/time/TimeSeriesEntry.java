package com.ib.jolt.ref.time;

import com.ib.jolt.util.DontObfuscate;

/**
 * An entry as a TimeSeries hands it out and takes it in (getEntries, getEntry, put).
 */
@DontObfuscate
public class TimeSeriesEntry<K, V> extends TimeEntry<K, V> {

   public TimeSeriesEntry(K key, V value) {
      super(key, value);
   }
}
