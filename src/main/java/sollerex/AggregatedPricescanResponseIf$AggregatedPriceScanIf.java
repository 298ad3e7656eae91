package sollerex;

import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSet;

/**
 * The aggregated pricescan of a request: one scan for each scan type, over the underlying domain,
 * with the positions and pricescans that were left out and why.
 */
public interface AggregatedPricescanResponseIf$AggregatedPriceScanIf {

    PriceScan getScan(PriceScanType type);

    TheoreticalPriceSet.UnderDomainType getUnderlyingDomainType();

    /** The contract the scan is beta weighted to, or null. */
    ContractID getReferenceContractId();

    /** The positions left out, with the reason. */
    Map<ContractID, String> getExcludedPositions();

    /** The contracts whose pricescans were rejected, with the reason. */
    Map<ContractID, String> getRejectedPricescans();
}
