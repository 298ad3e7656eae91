package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.DontObfuscate;

/**
 * A contract written on another contract (option, future).
 */
@DontObfuscate
public class DervContract extends Contract {

   private Contract underlying;

   public DervContract(ContractID conid, String symbol, AssetType assetType, Currency settlementCurrency, Contract underlying) {
      super(conid, symbol, assetType, settlementCurrency);
      this.underlying = underlying;
   }

   @Override
   public boolean isDerivative() {
      return true;
   }

   /**
    * @return   the contract this one is written on
    */
   public Contract getDirectUnderlying() {
      return underlying;
   }

   /**
    * Replaces the underlying, e.g. the conid-only one of a parsed contract by the full one.
    */
   public void setUndContract(Contract underlying) {
      this.underlying = underlying;
   }

   @Override
   public Contract getGenericUltimateUnderlying() {
      Contract c = underlying;
      while (c != null && c.isDerivative() && ((DervContract)c).underlying != null) {
         c = ((DervContract)c).underlying;
      }
      return c == null ? this : c;
   }

   @Override
   protected void appendFields(StringBuilder sb) {
      sb.append(SEP).append(underlying.getConid());
   }
}
