package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricingData;

/**
 * Gets the pricing data of a subscribed contract each time it changes.
 */
public interface ContractListener {

   void onContractUpdate(ContractID id, PricingData pricingData);
}
