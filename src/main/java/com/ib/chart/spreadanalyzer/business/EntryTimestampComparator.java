package com.ib.chart.spreadanalyzer.business;

import java.util.Comparator;

/**
 * Orders cache entries from the least to the most recently used, so that the oldest stands at the
 * head of the queue that EntryEvictor polls.
 */
class EntryTimestampComparator implements Comparator<RiskNavEntry> {

	@Override
	public int compare(RiskNavEntry a, RiskNavEntry b) {
		return Long.compare(a.getTimestamp(), b.getTimestamp());
	}
}
