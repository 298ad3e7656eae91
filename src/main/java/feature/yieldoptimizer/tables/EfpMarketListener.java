package feature.yieldoptimizer.tables;

import feature.market.MarketListener;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

/**
 * Hears the EFP market data of an optimizer row's contracts: a change shows the row anew. The
 * row's EFP views are read from the cache.
 */
class EfpMarketListener implements MarketListener {
	private final OptimizerRow row;

	EfpMarketListener(OptimizerRow row) {
		this.row = row;
	}

	@Override
	public KeepAlivePreference getContext() {
		return KeepAlivePreference.CACHE_IS_OK;
	}

	@Override
	public void onMarketData(Instrument2 contract) {
		row.fireChanged();
	}
}
