package com.ib.jolt.util;

/**
 * Factory methods for Function.
 */
@DontObfuscate
public final class Functions {

   // suppress instances
   private Functions() {
      throw new AssertionError("no instances");
   }

   /**
    * @return   the function that returns its argument
    */
   public static <T> Function<T, T> identity() {
      return value -> value;
   }
}
