package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

/**
 * A request to be told the price of one underlying.
 */
@DontObfuscate
public class PriceNotifierIf {

   private final ContractID conid;

   public PriceNotifierIf(ContractID conid) {
      this.conid = conid;
   }

   public ContractID getConid() {
      return conid;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof PriceNotifierIf && ((PriceNotifierIf)other).conid.equals(conid);
   }

   @Override
   public int hashCode() {
      return conid.hashCode();
   }

   @Override
   public String toString() {
      return "PriceNotifier " + conid;
   }
}
