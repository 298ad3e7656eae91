package com.ib.jolt.util;

import java.util.Collection;

/**
 * Null-tolerant helpers for collections.
 */
@DontObfuscate
public final class MoreCollections {

   // suppress instances
   private MoreCollections() {
      throw new AssertionError("no instances");
   }

   /**
    * @return   the number of elements; 0 if 'values' is null
    */
   public static int size(Collection<?> values) {
      return values == null ? 0 : values.size();
   }
}
