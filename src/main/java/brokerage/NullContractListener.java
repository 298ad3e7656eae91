/*
 * Contract listener whose update callback does nothing; it is built only through the constructor
 * taking a PortfolioChangeTask, and that argument is ignored.
 */
package brokerage;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricingData;

import ia.jalvatra.ContractListener;

class NullContractListener implements ContractListener {

   private NullContractListener() {
      // empty
   }

   @Override
   public void onContractUpdate(ContractID id, PricingData pricingData) {
      // empty
   }

   NullContractListener(PortfolioChangeTask marker) {
      this();
   }
}
