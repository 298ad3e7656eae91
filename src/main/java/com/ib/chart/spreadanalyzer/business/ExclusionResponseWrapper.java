/*
 * Decorates a pricescan response listener so that positions dropped before submission, because
 * their volatility could not be resolved, are reported together with the server's own rejects and
 * exclusions. PricescanRequestSubmitter creates it with the volatility rejects and the full
 * position list. When the aggregated result arrives, both sources are merged into fresh maps, the
 * result is wrapped in a PricescanResponseWrapper and passed to the delegate. Cancellation is
 * forwarded unchanged.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;
import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;
import sollerex.BasicPositionIf;

/**
 * Wraps AggregatedPricescanResponseIf and adds volatility rejects to it.
 * 
 */
class ExclusionResponseWrapper implements AggregatedPricescanResponseIf {


	/**
	 * The exclusions map is kept by reference, not copied, and is read again when the result
	 * arrives.
	 */
	ExclusionResponseWrapper(PricescanRequestSubmitter owner, Map<ContractID, String> exclusions, List<BasicPositionIf> positions, AggregatedPricescanResponseIf response) {
		this.owner = owner;
		volatilityRejects = exclusions;
		this.positions = positions;
		delegate = response;
	}

	final PricescanRequestSubmitter owner;

	final Map<ContractID, String> volatilityRejects;

	final List<BasicPositionIf> positions;

	final AggregatedPricescanResponseIf delegate;

	@SuppressWarnings("unchecked")
	@Override
	public void onAggregatedPricescanReady(AggregatedPricescanRequestIf request,
			AggregatedPricescanResponseIf$AggregatedPriceScanIf aggResponse) {

		// Local volatility rejects go in first, so a server reject for the same conid overwrites
		// the local reason.
		Map<ContractID, String> rejects = new HashMap<ContractID, String>();

		rejects.putAll(volatilityRejects);

		String[] astr = ScreenshotRepeater.flags();
		Map<ContractID, String> excluded = new HashMap<ContractID, String>();

		boolean interrupted = false;
		for (BasicPositionIf position : positions) {
			if (astr != null) {
				interrupted = true;
				break;
			}
			// Each submitted position with a volatility reject is also listed as excluded, under a
			// fixed reason, so it shows up in both the reject map and the exclusion map.
			if (volatilityRejects.containsKey(position.getConid())) {
				excluded.put(position.getConid(), "rejected vol resolution");

			}
		}

		if (astr == null) {

			// Either server map may be null, and only non-null maps are merged. Server entries
			// replace local ones for the same conid.
			if (aggResponse.getRejectedPricescans() != null) {

				rejects.putAll(aggResponse.getRejectedPricescans());
			}

			if (aggResponse.getExcludedPositions() != null) {

				excluded.putAll(aggResponse.getExcludedPositions());
			}

		} else if ((interrupted || aggResponse.getRejectedPricescans() != null) && aggResponse.getExcludedPositions() != null) {

			excluded.putAll(aggResponse.getExcludedPositions());
		}

		AggregatedPricescanResponseIf$AggregatedPriceScanIf wrapped =
				new PricescanResponseWrapper(this, aggResponse, rejects, excluded);

		delegate.onAggregatedPricescanReady(request, wrapped);
	}

	@Override
	public void onRequestCanceled(AggregatedPricescanRequestIf request) {
		delegate.onRequestCanceled(request);

	}
}
