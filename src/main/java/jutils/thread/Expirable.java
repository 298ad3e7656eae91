package jutils.thread;

/** An entry of an ExpiringMap: it knows when it was made and can be told that it expired. */
public abstract class Expirable {

	private final long timestamp = System.currentTimeMillis();
	private volatile boolean expired;

	public long getTimestamp() { return timestamp; }

	/** The key the entry is stored under, which also orders entries of the same age. */
	@SuppressWarnings("rawtypes")
	public abstract Comparable getKey();

	/** The entry was swept out of its map. */
	public void expire() { expired = true; }

	public boolean isExpired() { return expired; }
}
