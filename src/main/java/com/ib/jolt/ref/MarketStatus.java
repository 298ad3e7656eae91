package com.ib.jolt.ref;

import com.ib.jolt.util.DontObfuscate;

/**
 * Whether the market of the data was open when the data was taken.
 */
@DontObfuscate
public enum MarketStatus {
   UNKNOWN,
   OPEN,
   CLOSED;

   /**
    * @return   true for a status other than null and UNKNOWN
    */
   public static boolean isKnown(MarketStatus status) {
      return status != null && status != UNKNOWN;
   }
}
