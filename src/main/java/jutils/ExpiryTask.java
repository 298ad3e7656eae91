package jutils;

/** Evicts a cache entry once its time is up, unless a newer eviction was scheduled meanwhile. */
final class ExpiryTask implements Runnable {
	private final CacheEntry entry;

	ExpiryTask(CacheEntry entry) {
		this.entry = entry;
	}

	@Override
	public void run() {
		entry.deliverIfScheduled(this);
	}
}
