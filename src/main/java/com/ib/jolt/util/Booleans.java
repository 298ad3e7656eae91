package com.ib.jolt.util;

/**
 * Helpers for boolean settings.
 */
@DontObfuscate
public final class Booleans {

   // suppress instances
   private Booleans() {
      throw new AssertionError("no instances");
   }

   /**
    * @param name   the name of a system property
    *
    * @return   true if the property is set to "true" (in any case)
    */
   public static boolean getBoolean(String name) {
      return Boolean.parseBoolean(System.getProperty(name));
   }
}
