package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

/**
 * The yield of an index as implied by a reference contract (e.g. its future). Its text form is
 * "conid;rate".
 */
@DontObfuscate
public class IndexRate {

   private final ContractID reference;
   private final double rate;

   public IndexRate(ContractID reference, double rate) {
      this.reference = reference;
      this.rate = rate;
   }

   public ContractID getReference() {
      return reference;
   }

   public double getRate() {
      return rate;
   }

   public String serialize() {
      return reference + ";" + rate;
   }

   public static IndexRate parse(String s) {
      String[] f = s.split(";");
      return new IndexRate(ContractID.valueOf(f[0]), Double.parseDouble(f[1]));
   }

   @Override
   public String toString() {
      return serialize();
   }
}
