package com.ib.chart.spreadanalyzer.business;

import com.ib.nia.model.data.ModelVolatility;

/**
 * The case of each volatility source in DirectVolatilityFetcher's switch: the sources whose value
 * the fetcher applies directly (the implied volatility, the volatility curve's and the one published
 * with the ticks) take cases 1 to 3; any other source stays 0 and goes to the fitted curves.
 */
final class VolSourceSwitchMap {

	static final int[] CASES = new int[ModelVolatility.VolSource.values().length];

	static {
		CASES[ModelVolatility.VolSource.IV.ordinal()] = 1;
		CASES[ModelVolatility.VolSource.TICK_VOLCRV.ordinal()] = 2;
		CASES[ModelVolatility.VolSource.TICK_VSIV.ordinal()] = 3;
	}

	private VolSourceSwitchMap() {
	}
}
