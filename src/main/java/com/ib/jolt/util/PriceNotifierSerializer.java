package com.ib.jolt.util;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * The text form of a PriceNotifierIf in messages: its conid, so it holds none of '#', '@' and ','.
 */
@DontObfuscate
public final class PriceNotifierSerializer {

   // suppress instances
   private PriceNotifierSerializer() {
      throw new AssertionError("no instances");
   }

   public static String serialize(PriceNotifierIf notifier) {
      return notifier.getConid().toString();
   }

   public static PriceNotifierIf deserialize(String s) {
      return new PriceNotifierIf(ContractID.valueOf(s));
   }
}
