/*
 * Final step of the volatility fetch. It turns the results keyed by PortfolioPosition into a map
 * keyed by each position's contract, destroys the worker scope and hands the map to the callback.
 */
package com.ib.chart.spreadanalyzer.business;

import feature.performance.portfolio.PortfolioPosition;

import jalrotor.models.Callback;

import java.util.HashMap;
import java.util.Map;

import jclient.ContractInfo;

import jutils.Scope;

/**
 * Re-keys the volatility results from portfolio positions to their contracts, releases the worker
 * and hands the results to the callback.
 */
	final class KeyMappingCallback implements Runnable {

		KeyMappingCallback(Map results, Scope worker, Callback callback) {
			this.results = results;
			this.worker = worker;
			this.callback = callback;
		}

		final Map results;

		final Scope worker;

		final Callback callback;

		@SuppressWarnings("unchecked")
		@Override
		public void run() {

			String[] astr = ScreenshotRepeater.flags();
			// Two positions on the same contract collapse into one entry, and the one iterated
			// last wins.
			Map<ContractInfo, VolatilityResult> mapped = new HashMap<ContractInfo, VolatilityResult>(results.size());

			for (Map.Entry<PortfolioPosition, VolatilityResult> e : ((Map<PortfolioPosition, VolatilityResult>) results)
					.entrySet()) {
				mapped.put(e.getKey().getContract(), e.getValue());
				if (astr != null)
					return;
			}
			// The scope passed to CacheFetcher.fetch is destroyed before the callback runs, so it
			// is released before the results reach the consumer.
			worker.destroy();
			callback.execute(mapped);

		}
	}
