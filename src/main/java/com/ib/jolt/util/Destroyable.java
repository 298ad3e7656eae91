package com.ib.jolt.util;

/**
 * An object that holds listeners, subscriptions or threads and lets them go in destroy().
 */
@DontObfuscate
public interface Destroyable {

   /**
    * Releases what the object holds; it is not used afterwards.
    */
   void destroy();
}
