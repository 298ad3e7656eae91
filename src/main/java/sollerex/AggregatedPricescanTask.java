package sollerex;

import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSet;

/**
 * The results of aggregated pricescan tasks.
 */
final class AggregatedPricescanTask
{
    private AggregatedPricescanTask() {
    }

    /**
     * The outcome of an aggregated pricescan: the aggregated price set, the aggregated greeks, the
     * pricescans of the positions it was made of, and the positions and pricescans left out.
     */
    static final class AggregatedPriceScan implements AggregatedPricescanResponseIf$AggregatedPriceScanIf
    {
        private final Map<ContractID, String> excluded;
        private final TheoreticalPriceSet aggregatedTps;
        private final Map<PriceScanType, PriceScan> greeks;
        private final Map<ContractID, TheoreticalPriceSet> pscans;
        private final Map<ContractID, TheoreticalPriceSet> modelIvPscans;
        private final Map<ContractID, String> rejected;
        private final ContractID referenceContractId;
        private final String description;
        private final ContractID selectedUnderlying;
        private final double greekMultiplier;
        private final Object collectionInfo;

        AggregatedPriceScan(final Map<ContractID, String> excluded, final TheoreticalPriceSet aggregatedTps,
                final Map<PriceScanType, PriceScan> greeks, final Map<ContractID, TheoreticalPriceSet> pscans,
                final Map<ContractID, TheoreticalPriceSet> modelIvPscans, final Map<ContractID, String> rejected,
                final ContractID referenceContractId, final String description, final ContractID selectedUnderlying,
                final double greekMultiplier, final Object collectionInfo) {
            this.excluded = excluded;
            this.aggregatedTps = aggregatedTps;
            this.greeks = greeks;
            this.pscans = pscans;
            this.modelIvPscans = modelIvPscans;
            this.rejected = rejected;
            this.referenceContractId = referenceContractId;
            this.description = description;
            this.selectedUnderlying = selectedUnderlying;
            this.greekMultiplier = greekMultiplier;
            this.collectionInfo = collectionInfo;
        }

        /** The greeks come from the aggregated greeks, the other scans from the aggregated set. */
        @Override
        public PriceScan getScan(final PriceScanType type) {
            final PriceScan greek = this.greeks.get(type);
            if (greek != null) {
                return greek;
            }
            return this.aggregatedTps == null ? null : this.aggregatedTps.getPriceScan(type);
        }

        @Override
        public TheoreticalPriceSet.UnderDomainType getUnderlyingDomainType() {
            return this.aggregatedTps == null ? null : this.aggregatedTps.undDomainType();
        }

        @Override
        public ContractID getReferenceContractId() {
            return this.referenceContractId;
        }

        @Override
        public Map<ContractID, String> getExcludedPositions() {
            return this.excluded;
        }

        @Override
        public Map<ContractID, String> getRejectedPricescans() {
            return this.rejected;
        }

        Map<ContractID, TheoreticalPriceSet> getPricescans() {
            return this.pscans;
        }

        Map<ContractID, TheoreticalPriceSet> getModelIvPricescans() {
            return this.modelIvPscans;
        }

        ContractID getSelectedUnderlying() {
            return this.selectedUnderlying;
        }

        double getGreekMultiplier() {
            return this.greekMultiplier;
        }

        Object getCollectionInfo() {
            return this.collectionInfo;
        }

        @Override
        public String toString() {
            return this.description;
        }
    }
}
