package com.ib.jolt.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Utilities for working with sets.
 */
@DontObfuscate
public final class Sets {

   // suppress instances
   private Sets() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   public static <T> HashSet<T> newHashSet() {
      return new HashSet<>();
   }

   public static <T> HashSet<T> newHashSet(int expectedSize) {
      return new HashSet<>(Math.max(16, (int)(Math.max(0, expectedSize) / 0.75f) + 1));
   }

   public static <T> HashSet<T> newHashSet(Collection<? extends T> values) {
      return new HashSet<>(values);
   }

   public static <T> LinkedHashSet<T> newLinkedHashSet(int expectedSize) {
      return new LinkedHashSet<>(Math.max(16, (int)(Math.max(0, expectedSize) / 0.75f) + 1));
   }

   /**
    * @return   a new set of the values, in their order
    */
   @SafeVarargs
   public static <T> Set<T> asSet(T... values) {
      Set<T> result = newLinkedHashSet(values.length);
      Collections.addAll(result, values);
      return result;
   }

   public static <T> TreeSet<T> newTreeSet(Collection<? extends T> values) {
      return new TreeSet<>(values);
   }

   /**
    * @return   the set; an empty set if 'set' is null
    */
   public static <T> Set<T> notNull(Set<T> set) {
      return set != null ? set : Collections.<T>emptySet();
   }

   /**
    * @return   a new set of the elements of 'a' that are not in 'b'
    */
   public static <T> Set<T> difference(Set<? extends T> a, Set<?> b) {
      Set<T> result = new HashSet<>(a);
      result.removeAll(b);
      return result;
   }

   /**
    * @return   a new set of the elements of both
    */
   public static <T> Set<T> union(Set<? extends T> a, Set<? extends T> b) {
      Set<T> result = new HashSet<>(a);
      result.addAll(b);
      return result;
   }

   /**
    * @return   a new set of the values that 'function' maps the elements of 'set' to
    */
   public static <A, B> Set<B> adapter(Set<? extends A> set, Function<? super A, ? extends B> function) {
      Set<B> result = new LinkedHashSet<>();
      for (A a : set) {
         result.add(function.apply(a));
      }
      return result;
   }
}
