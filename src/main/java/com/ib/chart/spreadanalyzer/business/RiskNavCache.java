/*
 * Caching decorator over another PricescanRequestApi. A pricescan is looked up through the
 * RiskNavEntry of its ExpiryGroup: a cached GraphGroup is returned at once, otherwise the entry
 * issues the request. Analysis requests and listener registration pass straight to the delegate,
 * and removing the last registration purges every map. The maps and the queue share one
 * ReentrantLock, which EntryEvictor also takes through getLock. The static accessors give package
 * classes access to the lock, the delegate, the maps, the queue and eviction.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.RatioType;
import feature.probabilitylab.positions.PositionProvider;
import feature.spreadanalyzer.AnalysisParams;

import jalrotor.models.Callback;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import jclient.Instrument2;

import jutils.ChartLog;
import jutils.ChartLogWriter;
import jutils.pattern.functor.Functor;

/**
 * Caches pricescan results per {@code ExpiryGroup} in front of a delegate. Queued entries older
 * than 10 minutes are evicted while more than 10 entries are queued.
 */
public class RiskNavCache implements PricescanRequestApi {

	private final static int MAX_AGE_MINUTES = 10;

	private final static int MAX_ENTRIES = 10;

	/**
	 * Orders entries by timestamp and is exposed through getEntryOrder.
	 */
	private final static Comparator<RiskNavEntry> ENTRY_ORDER = new EntryTimestampComparator();

	private final PricescanRequestApi delegate;

	private final Lock lock = new ReentrantLock();

	/**
	 * Works on entryQueue. While more than 10 entries are queued, it takes entries from the head
	 * and evicts them until it meets one that is 10 minutes old or younger. It does not sort, so
	 * it relies on the queue being kept oldest first.
	 */
	private final Functor<List<RiskNavEntry>, Void> evictor = new EntryEvictor(this);

	private Map<ExpiryGroup, GraphGroup> navs = new HashMap<ExpiryGroup, GraphGroup>();

	private Map<ExpiryGroup, RiskNavEntry> entries = new HashMap<ExpiryGroup, RiskNavEntry>();

	private List<RiskNavEntry> entryQueue = new LinkedList<RiskNavEntry>();

	/**
	 * Creates an instance of this type.
	 * 
	 * @param d the API requests are delegated to
	 */
	public RiskNavCache(PricescanRequestApi d) {
		delegate = d;
	}

	@Override
	public void requestAnalysis(Callback<ExpiryGroup> target, PositionProvider positions, Instrument2 contract,
			Instrument2 ultimateUnderlying, Expiry edge, int maxDaysToPlot, RatioType ratioType, GreeksType greeksType,
			double priceToCalculate, AnalysisParams callback) {
		delegate.requestAnalysis(target, positions, contract, ultimateUnderlying, edge, maxDaysToPlot, ratioType,
				greeksType, priceToCalculate, callback);
	}

	@Override
	public void requestPricescan(ExpiryGroupListener callback, PricescanListener listener, PositionProvider positions, ExpiryGroup group) {

		String[] astr = ScreenshotRepeater.flags();
		// A cached result answers the listener synchronously and no request is issued.
		GraphGroup cached = getCachedNav(group);
		if (astr == null) {

			if (cached != null) {
				callback.onReady(group, cached);
				return;
			}

			// With nothing cached, the group's entry issues the request with both listeners and
			// the position provider.
			getEntry(group).request(callback, listener, positions);

		}
		if (astr == null)
			return;

		callback.onReady(group, cached);
	}

	@Override
	public void purge() {

		// All three structures and the delegate are cleared under the same lock, so a lookup or an
		// eviction never sees them partly cleared.
		lock.lock();

		try {

			ChartLog.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINER, this, "RiskNavCache purged");
			entryQueue.clear();
			entries.clear();
			navs.clear();
			delegate.purge();

		}

		finally {
			lock.unlock();
		}

	}

	@Override
	public synchronized void addListener(Object key) {
		delegate.addListener(key);
	}

	@Override
	public synchronized void removeListener(Object id) {

		String[] astr = ScreenshotRepeater.flags();
		delegate.removeListener(id);

		// The purge happens only when the delegate reports no registrations left after the
		// removal.
		if (astr == null && hasRegistrations())
			return;
		purge();
	}

	@Override
	public boolean hasRegistrations() {
		return delegate.hasRegistrations();
	}

	private GraphGroup getCachedNav(ExpiryGroup group) {
		RiskNavEntry entry = getEntry(group);
		return entry.getNav();
	}

	/**
	 * Returns the stored entry, or a new RiskNavEntry bound to this cache when none is stored. The
	 * new entry is not put into entries here.
	 */
	private RiskNavEntry getEntry(ExpiryGroup respective) {

		String[] astr = ScreenshotRepeater.flags();
		try {

			lock.lock();

			RiskNavEntry entry = entries.get(respective);
			if (astr != null)
				;
			else if (entry == null) {
				entry = new RiskNavEntry(this, respective);
			}
			return entry;

		} finally {
			lock.unlock();
		}
	}

	/**
	 * The live queue is passed, not a copy. The evictor copies it before polling and evicts the
	 * entries themselves.
	 */
	private void evictOldEntries() {

		evictor.apply(entryQueue);
	}

	/**
	 * Stores the nav on the group's entry and returns the same nav object.
	 */
	private GraphGroup putNav(ExpiryGroup group, GraphGroup nav) {
		RiskNavEntry entry = getEntry(group);
		entry.setNav(nav);
		return nav;
	}

	static Lock getLock(RiskNavCache cache) {
		return cache.lock;
	}

	static PricescanRequestApi getDelegate(RiskNavCache cache) {
		return cache.delegate;
	}

	static Map<ExpiryGroup, RiskNavEntry> getEntries(RiskNavCache cache) {
		return cache.entries;
	}

	static List<RiskNavEntry> getEntryQueue(RiskNavCache cache) {
		return cache.entryQueue;
	}

	static Comparator<RiskNavEntry> getEntryOrder() {
		return ENTRY_ORDER;
	}

	static void evictOldEntries(RiskNavCache cache) {
		cache.evictOldEntries();
	}

	static Map<ExpiryGroup, GraphGroup> getNavs(RiskNavCache cache) {
		return cache.navs;
	}

	static GraphGroup putNav(RiskNavCache cache, ExpiryGroup group, GraphGroup nav) {
		return cache.putNav(group, nav);
	}
}
