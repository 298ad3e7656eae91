package com.ib.jolt.util;

import java.util.Collections;
import java.util.Iterator;

/**
 * Utilities for working with iterables.
 */
@DontObfuscate
public final class Iterables {

   // suppress instances
   private Iterables() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   /**
    * @return   the iterable; an empty one if 'values' is null
    */
   public static <T> Iterable<T> notNull(Iterable<T> values) {
      return values != null ? values : Collections.<T>emptyList();
   }

   /**
    * @return   the first element; null if there is none
    */
   public static <T> T first(Iterable<T> values) {
      if (values == null) {
         return null;
      }
      Iterator<T> it = values.iterator();
      return it.hasNext() ? it.next() : null;
   }

   /**
    * @return   true if the predicate holds for every element (also when there are none)
    */
   public static <T> boolean all(Iterable<? extends T> values, Predicate<? super T> predicate) {
      for (T value : notNull(values)) {
         if (!predicate.apply(value)) {
            return false;
         }
      }
      return true;
   }
}
