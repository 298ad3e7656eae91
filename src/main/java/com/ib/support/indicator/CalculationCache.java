package com.ib.support.indicator;

import java.util.HashMap;
import java.util.Map;

/**
 * The calculation data cache of an indicator: intermediate results kept by key between
 * calculations of successive bars.
 */
public class CalculationCache {

   private final Map<Object, Object> entries = new HashMap<>();

   public Object get(Object key) {
      return entries.get(key);
   }

   public void put(Object key, Object value) {
      entries.put(key, value);
   }

   public void clear() {
      entries.clear();
   }
}
