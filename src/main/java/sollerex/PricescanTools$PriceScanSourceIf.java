package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScan;
import calvarel.ia.TheoreticalPriceSetIf;

/**
 * Lends the price scans of contracts.
 */
public interface PricescanTools$PriceScanSourceIf {

    /** The theoretical price set of the contract, or null when there is none. */
    TheoreticalPriceSetIf getTPS(ContractID contractID);

    /** The price scan of the contract, or null when there is no price set. */
    PriceScan getValueScan(ContractID contractID);
}
