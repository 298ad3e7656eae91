package com.ib.chart.spreadanalyzer.business;

import feature.probabilitylab.positions.PositionProvider;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * The cache entry of one expiry group: its nav once the delegate answered, and when it was last
 * asked for. A request puts the entry into the cache's map and queue, evicts the entries that
 * aged out, and asks the delegate; the nav that comes back is kept before the caller gets it.
 */
class RiskNavEntry {

	private final RiskNavCache owner;

	private final ExpiryGroup group;

	private volatile long timestamp = System.currentTimeMillis();

	RiskNavEntry(RiskNavCache owner, ExpiryGroup group) {
		this.owner = owner;
		this.group = group;
	}

	long getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the group's nav, or null while there is none
	 */
	GraphGroup getNav() {
		Lock lock = RiskNavCache.getLock(owner);
		lock.lock();
		try {
			return RiskNavCache.getNavs(owner).get(group);
		} finally {
			lock.unlock();
		}
	}

	void setNav(GraphGroup nav) {
		Lock lock = RiskNavCache.getLock(owner);
		lock.lock();
		try {
			RiskNavCache.getNavs(owner).put(group, nav);
		} finally {
			lock.unlock();
		}
	}

	void request(ExpiryGroupListener callback, PricescanListener listener, PositionProvider positions) {
		Lock lock = RiskNavCache.getLock(owner);
		lock.lock();
		try {
			timestamp = System.currentTimeMillis();
			RiskNavCache.getEntries(owner).put(group, this);
			List<RiskNavEntry> queue = RiskNavCache.getEntryQueue(owner);
			queue.remove(this);
			queue.add(this);
			Collections.sort(queue, RiskNavCache.getEntryOrder());
			RiskNavCache.evictOldEntries(owner);
		} finally {
			lock.unlock();
		}
		RiskNavCache.getDelegate(owner).requestPricescan(new NavKeeper(callback), listener, positions, group);
	}

	/**
	 * Drops the entry and its nav from the cache.
	 */
	void evict() {
		Lock lock = RiskNavCache.getLock(owner);
		lock.lock();
		try {
			RiskNavCache.getEntries(owner).remove(group, this);
			RiskNavCache.getEntryQueue(owner).remove(this);
			RiskNavCache.getNavs(owner).remove(group);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Keeps the nav that the delegate answers before the caller gets it.
	 */
	private final class NavKeeper implements ExpiryGroupListener {

		private final ExpiryGroupListener target;

		NavKeeper(ExpiryGroupListener target) {
			this.target = target;
		}

		@Override
		public void onReady(ExpiryGroup ready, GraphGroup nav) {
			RiskNavCache.putNav(owner, ready, nav);
			target.onReady(ready, nav);
		}

		@Override
		public void onFailed(ExpiryGroup failed, String reason) {
			target.onFailed(failed, reason);
		}
	}
}
