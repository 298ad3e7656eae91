package jclient;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The key of one market data subscription: each create() makes a new key with the next id, so
 * two keys are equal only when they are the same key.
 */
public final class SubscriptionKey implements Comparable<SubscriptionKey>
{
	private static final AtomicInteger s_nextId = new AtomicInteger(1);

	private final int id;

	private SubscriptionKey(int id) {
		this.id = id;
	}

	public static SubscriptionKey create() {
		return new SubscriptionKey(s_nextId.getAndIncrement());
	}

	/**
	 * The key as the subscription messages carry it: its id.
	 */
	public String text() {
		return Integer.toString(id);
	}

	@Override
	public int compareTo(SubscriptionKey other) {
		return Integer.compare(id, other.id);
	}

	@Override
	public String toString() {
		return text();
	}
}
