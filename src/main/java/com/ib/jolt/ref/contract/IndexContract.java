package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An index, with the contracts (futures, ETFs) that may stand in for it as a price reference.
 */
@DontObfuscate
public class IndexContract extends Contract {

   private final List<ContractID> referenceContracts;

   public IndexContract(ContractID conid, String symbol, Currency settlementCurrency, List<ContractID> referenceContracts) {
      super(conid, symbol, AssetType.IND, settlementCurrency);
      this.referenceContracts = Collections.unmodifiableList(new ArrayList<>(referenceContracts));
   }

   /**
    * @return   the candidate reference contracts, in order of preference
    */
   public List<ContractID> getPossibleReferenceContracts() {
      return referenceContracts;
   }
}
