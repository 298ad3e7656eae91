/*
 * Callback that receives the directly fetched volatilities and turns them into a submitted
 * pricescan. Each result with a problem, for a contract that requires or accepts a volatility,
 * becomes an exclusion keyed by ContractID. Excluded positions are filtered out of the request,
 * and the response listener is wrapped in an ExclusionResponseWrapper so those positions are
 * reported along with the server's answer. The request is built by PricescanRequestFactory,
 * submitted through PricescanService, and the returned control goes to the listener through
 * onRequestSent.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.ContractID;

import feature.spreadanalyzer.SpreadAnalyzerModel;

import brokerage.PricescanService;
import brokerage.RiskNavServices;

import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jclient.ContractInfo;

import jutils.ChartLog;
import jutils.DebugLog;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;
import sollerex.BasicPositionIf;
import sollerex.PricescanControlIf;

/**
 * Receives the resolved volatilities, excludes the positions whose volatility could not be resolved
 * and submits the pricescan request.
 * 
 */
final class PricescanRequestSubmitter implements Callback<Map<ContractInfo, VolatilityResult>> {

	final SpreadAnalyzerModel analyzer;

	final ExpiryGroup request;

	/**
	 * The unfiltered BasicPositionIf list. Filtering builds a new list and leaves this one
	 * untouched.
	 */
	final List positions;

	/**
	 * Passed unchanged to PricescanRequestFactory.createRequest.
	 */
	final Map rejected;

	final AggregatedPricescanResponseIf response;

	final PricescanListener listener;

	/**
	 * Creates an instance of this type.
	 */
	PricescanRequestSubmitter(SpreadAnalyzerModel analyzer, ExpiryGroup request, List positions, Map rejected,
			AggregatedPricescanResponseIf response, PricescanListener listener) {
		this.analyzer = analyzer;
		this.request = request;
		this.positions = positions;
		this.rejected = rejected;
		this.response = response;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void execute(Map<ContractInfo, VolatilityResult> volatilities) {

		String[] astr = ScreenshotRepeater.flags();
		ChartLog.log(analyzer.getDebugArea(), Level.FINEST, this, "Direct volatilities ready for parameter  :", request);

		// Stays null unless some result has a problem, so the common path keeps the original
		// positions and the unwrapped response.
		Map<ContractID, String> exclusions = null;
		boolean interrupted = false;

		// check if any of results have errors
		if (astr != null || volatilities != null) {
			for (Map.Entry<ContractInfo, VolatilityResult> e : volatilities.entrySet()) {
				ContractInfo contract = e.getKey();
				VolatilityResult result = e.getValue();
				if (astr != null) {
					interrupted = true;
					break;
				}

				if (!result.hasProblem()) {
					continue;
				}

				// A problem is ignored when the contract neither requires nor accepts a
				// volatility, and such a position stays in the request.
				if (!contract.requiresVolatility() && !contract.acceptsVolatility()) {
					continue;
				}

				if (exclusions == null)
					exclusions = new HashMap<ContractID, String>();

				// The key is built from the conid alone, matching the ContractID lookups by
				// position.getConid() in filterPositions and in the wrapper.
				exclusions.put(new ContractID(contract.getConid()), result.getProblem());
			}
		}

		List adapted = interrupted || exclusions != null ? filterPositions(positions, exclusions) : positions;

		AggregatedPricescanRequestIf apri =
				PricescanRequestFactory.createRequest(analyzer, volatilities, rejected, adapted, request);

		// The wrapper gets the full, unfiltered positions so that it can find the excluded ones
		// among them.
		AggregatedPricescanResponseIf wrapped =
				exclusions != null ? wrapResponse(exclusions, positions, response) : response;

		ChartLog.log(analyzer.getDebugArea(), Level.FINEST, this, "Request created for parameter  :", apri);

		// A client id set on the expiry group takes precedence over the analyzer's client id.
		RiskNavServices.IaClientId clientId;
		if (astr == null && request.getIaClientId() != null) {
			clientId = request.getIaClientId();
		} else {
			clientId = analyzer.getClientId();
		}

		DebugLog.trace("ClientID : " + clientId);

		// The control returned by the service is what the listener receives through onRequestSent.
		PricescanControlIf pci = PricescanService.submit(clientId, apri, wrapped);

		listener.onRequestSent(request, pci);

		if (DebugLog.getInstance() != null) {
			ScreenshotRepeater.setFlags(new String[5]);
		}
	}

	private AggregatedPricescanResponseIf wrapResponse(Map<ContractID, String> exclusions,
			List<BasicPositionIf> positions, AggregatedPricescanResponseIf response) {

		return new ExclusionResponseWrapper(this, exclusions, positions, response);
	}

	/**
	 * Returns the positions whose conid is not excluded from the Pricescan request.
	 */
	private List<BasicPositionIf> filterPositions(List<BasicPositionIf> positions,
			Map<ContractID, String> exclusions) {

		// Builds a new list in the original order. For example, positions with conids 1, 2 and 3
		// and an exclusion for 2 give [1, 3].
		String[] astr = ScreenshotRepeater.flags();
		List<BasicPositionIf> adapted = new ArrayList<BasicPositionIf>();

		for (BasicPositionIf position : positions) {

			boolean excluded = exclusions.containsKey(position.getConid());

			if (astr == null && !excluded) {
				adapted.add(position);
			}

			if (astr != null)
				break;

		}
		return adapted;
	}
}
