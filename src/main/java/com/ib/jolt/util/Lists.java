package com.ib.jolt.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Utilities for working with lists.
 */
@DontObfuscate
public final class Lists {

   // suppress instances
   private Lists() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   /**
    * @return   a list view of the array; an empty list if 'values' is null
    */
   @SafeVarargs
   public static <T> List<T> asList(T... values) {
      return values == null ? Collections.<T>emptyList() : Arrays.asList(values);
   }

   /**
    * @return   the last element; null if the list is null or empty
    */
   public static <T> T last(List<T> list) {
      return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
   }

   /**
    * @return   the list; an empty list if 'list' is null
    */
   public static <T> List<T> notNull(List<T> list) {
      return list != null ? list : Collections.<T>emptyList();
   }

   /**
    * @return   an unmodifiable view of the list
    */
   public static <T> List<T> unmodifiable(List<? extends T> list) {
      return Collections.unmodifiableList(list);
   }

   /**
    * @return   an unmodifiable copy of the values in their iteration order
    */
   public static <T> List<T> toUnmodifiableList(Collection<? extends T> values) {
      return Collections.unmodifiableList(new ArrayList<T>(values));
   }
}
