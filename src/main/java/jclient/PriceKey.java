package jclient;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names one price request of a ticket, so that its answer can be told from a later request's.
 */
public final class PriceKey
{
	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	private final int id = NEXT_ID.incrementAndGet();

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return "PriceKey#" + id;
	}
}
