package com.ib.jolt.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utilities for working with maps.
 */
@DontObfuscate
public final class Maps {

   // suppress instances
   private Maps() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   public static <K, V> HashMap<K, V> newHashMap() {
      return new HashMap<>();
   }

   /**
    * @param expectedSize   the number of entries the map is to hold without rehashing
    */
   public static <K, V> HashMap<K, V> newHashMap(int expectedSize) {
      return new HashMap<>(capacity(expectedSize));
   }

   public static <K, V> ConcurrentHashMap<K, V> newConcurrentHashMap(int expectedSize) {
      return new ConcurrentHashMap<>(capacity(expectedSize));
   }

   public static <K extends Comparable<? super K>, V> TreeMap<K, V> newTreeMap() {
      return new TreeMap<>();
   }

   /**
    * Puts each key with the value at the same position, as far as both lists go.
    * @return   the map
    */
   public static <K, V, M extends Map<K, V>> M putAll(M map, List<? extends K> keys, List<? extends V> values) {
      for (int i = 0, n = Math.min(keys.size(), values.size()); i < n; i++) {
         map.put(keys.get(i), values.get(i));
      }
      return map;
   }

   /**
    * @return   the map; an empty map if 'map' is null
    */
   public static <K, V> Map<K, V> notNull(Map<K, V> map) {
      return map != null ? map : Collections.<K, V>emptyMap();
   }

   /**
    * @return   the number of entries; 0 if 'map' is null
    */
   public static int size(Map<?, ?> map) {
      return map == null ? 0 : map.size();
   }

   /**
    * @return   a copy of the map whose keys the adapter turned into keys of another type
    */
   public static <A, B, V> Map<B, V> keyAdapter(Map<A, V> map, Function<A, B> adapter) {
      Map<B, V> result = new LinkedHashMap<>(capacity(map.size()));
      for (Map.Entry<A, V> entry : map.entrySet()) {
         result.put(adapter.invoke(entry.getKey()), entry.getValue());
      }
      return result;
   }

   private static int capacity(int expectedSize) {
      return Math.max(16, (int)(Math.max(0, expectedSize) / 0.75f) + 1);
   }
}
