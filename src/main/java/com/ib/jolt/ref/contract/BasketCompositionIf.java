package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.DontObfuscate;

/**
 * What a basket is made of: security legs and one cash leg.
 */
@DontObfuscate
public interface BasketCompositionIf {

   /** The cash part of a basket. */
   interface CashLegIf {
      Currency getCurrency();

      Double getQuantity();
   }

   CashLegIf getCashLeg();

   int getSecurityLegNo();

   Contract getSecurityLeg(int i);
}
