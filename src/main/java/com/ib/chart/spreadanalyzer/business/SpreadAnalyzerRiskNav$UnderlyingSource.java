package com.ib.chart.spreadanalyzer.business;

/**
 * Where the underlying of a graph group comes from, which sets how its price is asked for: how
 * long each price request waits, and whether the generic-tick mark price is tried before the price
 * is looked up.
 */
public enum SpreadAnalyzerRiskNav$UnderlyingSource {
	/** the underlying the user picked in the spread analyzer: its price is shown, so it is tried harder */
	ANALYZER(5000L, true),
	/** the underlying of a portfolio position */
	PORTFOLIO(2000L, false);

	private final long timeout;
	private final boolean queryGenTick;

	SpreadAnalyzerRiskNav$UnderlyingSource(long timeout, boolean queryGenTick) {
		this.timeout = timeout;
		this.queryGenTick = queryGenTick;
	}

	/** @return how long a price request waits for a price, in milliseconds */
	public long timeout() {
		return timeout;
	}

	/** @return whether the generic-tick mark price is asked for before the price is looked up */
	public boolean queryGenTick() {
		return queryGenTick;
	}
}
