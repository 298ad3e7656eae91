package com.ib.jolt.util;

/**
 * Null-tolerant equality and hashing.
 */
@DontObfuscate
public final class Objects {

   // suppress instances
   private Objects() {
      throw new AssertionError("no instances");
   }

   /**
    * @return   true if both are null or a.equals(b)
    */
   public static boolean equals(Object a, Object b) {
      return java.util.Objects.equals(a, b);
   }

   /**
    * @return   o's hash code; 0 for null
    */
   public static int hashCode(Object o) {
      return java.util.Objects.hashCode(o);
   }

   /**
    * @return   o's text; 'nullText' for null
    */
   public static String toString(Object o, String nullText) {
      return java.util.Objects.toString(o, nullText);
   }
}
