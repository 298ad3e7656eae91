package com.ib.jolt.util;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * Control of the price distributions (PDFs) of underlyings: defines them, and manages the
 * underlying price and model hierarchy subscriptions they are built from.
 */
@DontObfuscate
public interface PdfControlIf {

   /** Told of the model hierarchy (underlying, expiries, options) of one contract. */
   interface HierarchyNotifierIf {
      ContractID getConid();
   }

   void definePricePdf(PriceDistributionIf pdi);

   void requestUndPrice(PriceNotifierIf pni);

   void removeUndPriceSubscription(PriceNotifierIf pni);

   void requestModelHierarchy(HierarchyNotifierIf hni);

   void removeModelHierarchySubscription(HierarchyNotifierIf hni);
}
