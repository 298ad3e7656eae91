package com.ib.jolt.util;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;

/**
 * Null-tolerant helpers for enums.
 */
@DontObfuscate
public final class Enums {

   // suppress instances
   private Enums() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   /**
    * @return   the constant's name; null for null
    */
   public static String name(Enum<?> value) {
      return value == null ? null : value.name();
   }

   /**
    * @return   the constant of that name; 'defaultValue' if name is null or names no constant
    */
   public static <E extends Enum<E>> E valueOf(Class<E> type, String name, E defaultValue) {
      if (name == null) {
         return defaultValue;
      }
      try {
         return Enum.valueOf(type, name);
      } catch (IllegalArgumentException e) {
         return defaultValue;
      }
   }

   /**
    * @return   an unmodifiable set of the constants
    */
   @SafeVarargs
   public static <E extends Enum<E>> Set<E> asSet(E... values) {
      if (values.length == 0) {
         return Collections.emptySet();
      }
      EnumSet<E> set = EnumSet.of(values[0], values);
      return Collections.unmodifiableSet(set);
   }

   /**
    * @return   a new modifiable set of the values; empty if 'values' is null
    */
   public static <E extends Enum<E>> EnumSet<E> copyOf(Collection<E> values, Class<E> type) {
      EnumSet<E> set = EnumSet.noneOf(type);
      if (values != null) {
         set.addAll(values);
      }
      return set;
   }

   public static <E extends Enum<E>, V> EnumMap<E, V> newMap(Class<E> type) {
      return new EnumMap<>(type);
   }
}
