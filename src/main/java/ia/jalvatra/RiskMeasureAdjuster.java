package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.RiskMeasureValue;

/**
 * Takes the risk measures of contracts into the risk client's cache: each value becomes the
 * measure of its contract's entry and the portfolios are refreshed. A subclass rewrites the values
 * before it passes them on here.
 */
public class RiskMeasureAdjuster implements RiskMeasureListener {
	private final CacheHolder cacheHolder;

	public RiskMeasureAdjuster(CacheHolder cacheHolder) {
		this.cacheHolder = cacheHolder;
	}

	public CacheHolder getCacheHolder() {
		return cacheHolder;
	}

	/** A contract without an entry (never resolved) keeps no measure. */
	@Override
	public void onMeasure(ContractID cid, RiskMeasureValue value) {
		JalvaTraEntry entry = cacheHolder.getJalvaTra().getEntry(cid);
		if (entry != null) {
			entry.setMeasure(value);
			cacheHolder.refresh();
		}
	}
}
