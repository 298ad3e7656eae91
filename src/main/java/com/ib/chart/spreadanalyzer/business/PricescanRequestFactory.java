package com.ib.chart.spreadanalyzer.business;

import feature.spreadanalyzer.SpreadAnalyzerModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ContractInfo;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.BasicPositionIf;

/**
 * Owner of the response handlers of a pricescan request: it keeps the expiry group whose request
 * is pending. Once the response has reached the callback the request is complete, and the group's
 * hold on its instruments ends (ExecutionGuard.complete).
 */
final class PricescanRequestFactory {

	private final ExpiryGroup pending;

	PricescanRequestFactory(ExpiryGroup pending) {
		this.pending = pending;
	}

	static ExpiryGroup getPending(PricescanRequestFactory factory) {
		return factory.pending;
	}

	/**
	 * The pricescan request of the expiry group's positions, with the model's prices and option
	 * yields and the resolved volatilities; the contracts rejected before the request bring no
	 * volatility to it.
	 */
	static AggregatedPricescanRequestIf createRequest(SpreadAnalyzerModel analyzer,
			Map<ContractInfo, VolatilityResult> volatilities, Map<ContractInfo, String> rejected,
			List<BasicPositionIf> positions, ExpiryGroup settings) {
		Map<ContractInfo, VolatilityResult> accepted = new HashMap<ContractInfo, VolatilityResult>(volatilities);
		if (rejected != null) {
			accepted.keySet().removeAll(rejected.keySet());
		}
		return new SpreadPricescanRequest(analyzer.getOptionYields(), analyzer, settings, analyzer.getPrices(),
				positions, accepted, settings.getHalfGridCount());
	}
}
