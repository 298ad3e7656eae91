package com.ib.chart.spreadanalyzer.business;

/**
 * Told the outcome of the pricescan of an expiry group: the group's graphs once they are ready, or
 * why there are none.
 */
public interface ExpiryGroupListener {

	void onReady(ExpiryGroup group, GraphGroup nav);

	void onFailed(ExpiryGroup group, String reason);
}
