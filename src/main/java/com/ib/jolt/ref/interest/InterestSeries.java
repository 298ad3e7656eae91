package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

/**
 * The interest curve of a currency as the reference data delivers it.
 */
@DontObfuscate
public class InterestSeries extends Interest {

   public InterestSeries(ContractID contractId, Currency currency, double[] years, double[] rates) {
      super(contractId, currency, years, rates);
   }
}
