package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Told the outcome of a pricescan request that is not aggregated: the price scans of its
 * contracts, or that it was cancelled.
 */
interface PricescanRequestListener
{
    /**
     * @param pscans the price scans, by contract
     * @param excluded the contracts left out, with the reason
     */
    void onPricescansReady(AggregatedPricescanRequestIf request, Map<ContractID, TheoreticalPriceSet> pscans,
            Map<ContractID, String> excluded);

    void onRequestCancelled(AggregatedPricescanRequestIf request);
}
