package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

/**
 * Names the contract whose rates stand for a currency's interest. Its text form is
 * "currency;conid".
 */
@DontObfuscate
public class InterestRateRef {

   private final Currency currency;
   private final ContractID reference;

   public InterestRateRef(Currency currency, ContractID reference) {
      this.currency = currency;
      this.reference = reference;
   }

   public Currency getCurrency() {
      return currency;
   }

   public ContractID getReference() {
      return reference;
   }

   public String serialize() {
      return currency + ";" + reference;
   }

   public static InterestRateRef parse(String s) {
      String[] f = s.split(";");
      return new InterestRateRef(Currency.valueOf(f[0]), ContractID.valueOf(f[1]));
   }

   @Override
   public String toString() {
      return serialize();
   }
}
