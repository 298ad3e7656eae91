package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;

import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSet;

/**
 * The merged view that ExclusionResponseWrapper hands on: the service's scans, with the rejected
 * pricescans and excluded positions replaced by the maps that include the volatility rejects.
 */
class PricescanResponseWrapper implements AggregatedPricescanResponseIf$AggregatedPriceScanIf {

	final ExclusionResponseWrapper owner;

	final AggregatedPricescanResponseIf$AggregatedPriceScanIf scan;

	final Map<ContractID, String> rejects;

	final Map<ContractID, String> excluded;

	PricescanResponseWrapper(ExclusionResponseWrapper owner, AggregatedPricescanResponseIf$AggregatedPriceScanIf scan,
			Map<ContractID, String> rejects, Map<ContractID, String> excluded) {
		this.owner = owner;
		this.scan = scan;
		this.rejects = rejects;
		this.excluded = excluded;
	}

	@Override
	public PriceScan getScan(PriceScanType type) {
		return scan.getScan(type);
	}

	@Override
	public TheoreticalPriceSet.UnderDomainType getUnderlyingDomainType() {
		return scan.getUnderlyingDomainType();
	}

	@Override
	public ContractID getReferenceContractId() {
		return scan.getReferenceContractId();
	}

	@Override
	public Map<ContractID, String> getExcludedPositions() {
		return excluded;
	}

	@Override
	public Map<ContractID, String> getRejectedPricescans() {
		return rejects;
	}
}
