package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.List;

/**
 * A basket of security legs and a cash leg.
 */
@DontObfuscate
public class BasketContract extends Contract implements BasketCompositionIf {

   private final List<Contract> securityLegs;
   private final CashLegIf cashLeg;

   public BasketContract(ContractID conid, String symbol, Currency settlementCurrency, List<Contract> securityLegs, final Currency cashCurrency,
         final double cashQuantity) {
      super(conid, symbol, AssetType.BASKET, settlementCurrency);
      this.securityLegs = new ArrayList<>(securityLegs);
      this.cashLeg = new CashLegIf() {
         @Override
         public Currency getCurrency() {
            return cashCurrency;
         }

         @Override
         public Double getQuantity() {
            return cashQuantity;
         }
      };
   }

   @Override
   public CashLegIf getCashLeg() {
      return cashLeg;
   }

   @Override
   public int getSecurityLegNo() {
      return securityLegs.size();
   }

   @Override
   public Contract getSecurityLeg(int i) {
      return securityLegs.get(i);
   }
}
