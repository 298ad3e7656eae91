package com.ib.chart.spreadanalyzer.business;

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
}
