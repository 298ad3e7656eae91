package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.DontObfuscate;

/**
 * A future on an underlying, one of the chain of expiries of that underlying.
 */
@DontObfuscate
public class FutureContract extends DervContract {

   private final Expiry expiry;

   public FutureContract(ContractID conid, String symbol, Currency settlementCurrency, Contract underlying, Expiry expiry) {
      super(conid, symbol, AssetType.FUT, settlementCurrency, underlying);
      this.expiry = expiry;
   }

   public Expiry getExpiry() {
      return expiry;
   }

   @Override
   protected void appendFields(StringBuilder sb) {
      super.appendFields(sb);
      sb.append(SEP).append(expiry.serialize());
   }
}
