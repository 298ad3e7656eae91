/*
 * Holds one process-wide cache of BarSeries by key. Entries are created on first lookup and
 * evicted by purgeExpired once unused for two days, and both methods lock the single instance.
 */
package rallero.esignal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ExpiringEntryCache {
	/**
	 * 2*60*24 minutes, that is 2880 minutes or 48 hours, in milliseconds; PURGE_INTERVAL is 20
	 * minutes.
	 */
	private static final long MAX_AGE = 2 * 60 * 24 * 60000L;
	private static final int PURGE_INTERVAL = 20 * 60000;
	private static final ExpiringEntryCache INSTANCE = new ExpiringEntryCache();
	private final Map<String, BarSeries> entries = new HashMap<String, BarSeries>();
	private long lastPurge;

	public static ExpiringEntryCache getInstance() {
		return INSTANCE;
	}

	private ExpiringEntryCache() {
		super();
	}

	public synchronized BarSeries getOrCreate(String key) {
		BarSeries entry = entries.get(key);
		if (entry == null) {
			entry = new BarSeries(key);
			entries.put(key, entry);
		}
		return entry;
	}

	// runs at most once per purge interval and drops entries older than the maximum age
	public synchronized void purgeExpired() {
		// lastPurge starts at zero, so the first call always purges.
		if (lastPurge + PURGE_INTERVAL < System.currentTimeMillis()) {
			lastPurge = System.currentTimeMillis();
			long bound = System.currentTimeMillis() - MAX_AGE;
			// Removal goes through the iterator so the map can change during the loop.
			for (Iterator<Map.Entry<String, BarSeries>> iterator = entries.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, BarSeries> entry = iterator.next();
				if (entry.getValue().getLastRequest() < bound) {
					iterator.remove();
				}
			}
		}
	}
}
