package com.ib.jolt.ref.time;

import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * Values keyed by date, kept in date order; one entry a date, a later put replacing the earlier.
 *
 * @param <V>   the value type
 */
@DontObfuscate
public class TimeSeries<V> implements Cloneable {

   private TreeMap<Expiry, TimeEntry<Expiry, V>> entries = new TreeMap<>();

   // ==================================================================================================================

   public void add(TimeEntry<Expiry, V> entry) {
      entries.put(entry.getKey(), entry);
   }

   public void put(TimeSeriesEntry<Expiry, V> entry) {
      add(entry);
   }

   /**
    * Sets the value at 'key', replacing the entry there if there is one.
    */
   public void setValue(Expiry key, V value) {
      add(new TimeSeriesEntry<>(key, value));
   }

   public void remove(Expiry key) {
      entries.remove(key);
   }

   /**
    * @return   the entries as they were added, in date order
    */
   public Collection<TimeEntry<Expiry, V>> entries() {
      return entries.values();
   }

   /**
    * @return   a copy of the entries in date order
    */
   public List<TimeSeriesEntry<Expiry, V>> getEntries() {
      List<TimeSeriesEntry<Expiry, V>> list = new ArrayList<>(entries.size());
      for (TimeEntry<Expiry, V> e : entries.values()) {
         list.add(asSeriesEntry(e));
      }
      return list;
   }

   /**
    * @return   the entry at 'key'; null if there is none
    */
   public TimeSeriesEntry<Expiry, V> getEntry(Expiry key) {
      TimeEntry<Expiry, V> e = entries.get(key);
      return e == null ? null : asSeriesEntry(e);
   }

   public V getValue(Expiry key) {
      TimeEntry<Expiry, V> e = entries.get(key);
      return e == null ? null : e.getValue();
   }

   /**
    * @return   a copy of the dates in order
    */
   public List<Expiry> getKeys() {
      return new ArrayList<>(entries.keySet());
   }

   public int size() {
      return entries.size();
   }

   private static <V> TimeSeriesEntry<Expiry, V> asSeriesEntry(TimeEntry<Expiry, V> e) {
      return e instanceof TimeSeriesEntry ? (TimeSeriesEntry<Expiry, V>)e : new TimeSeriesEntry<>(e.getKey(), e.getValue());
   }

   /**
    * The copy holds its own map of entries, so setValue, put or remove on it leaves this series as it is.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      TimeSeries<V> copy = (TimeSeries<V>)super.clone();
      copy.entries = new TreeMap<>(entries);
      return copy;
   }
}
