package jclient;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The price requests that are under way: a request begins before the price is asked for and
 * ends when its answer (or its timeout) arrives.
 */
public final class PriceRequests
{
	private static final Set<PriceKey> PENDING = Collections.synchronizedSet(new HashSet<PriceKey>());

	private PriceRequests() {
	}

	public static void begin(PriceKey key) {
		PENDING.add(key);
	}

	/**
	 * Ends the request; false when it was not under way (ended before, or never begun).
	 */
	public static boolean end(PriceKey key) {
		return PENDING.remove(key);
	}

	public static boolean isPending(PriceKey key) {
		return PENDING.contains(key);
	}
}
