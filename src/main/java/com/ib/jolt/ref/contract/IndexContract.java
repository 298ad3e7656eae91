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
   private final Currency foreignCurrency;

   public IndexContract(ContractID conid, String symbol, Currency settlementCurrency, List<ContractID> referenceContracts) {
      this(conid, symbol, settlementCurrency, referenceContracts, null);
   }

   /**
    * @param foreignCurrency   the currency the index is computed in when it differs from the settlement currency
    */
   public IndexContract(ContractID conid, String symbol, Currency settlementCurrency, List<ContractID> referenceContracts,
         Currency foreignCurrency) {
      super(conid, symbol, AssetType.IND, settlementCurrency);
      this.referenceContracts = Collections.unmodifiableList(new ArrayList<>(referenceContracts));
      this.foreignCurrency = foreignCurrency;
   }

   /**
    * @return   the currency the index is computed in; null when it is the settlement currency
    */
   public Currency getForeignCurrency() {
      return foreignCurrency;
   }

   /**
    * @return   the candidate reference contracts, in order of preference
    */
   public List<ContractID> getPossibleReferenceContracts() {
      return referenceContracts;
   }
}
