package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExpiringMapTest {

	private static final class Entry extends Expirable {
		final Integer key;
		final long time;

		Entry(int key, long time) {
			this.key = key;
			this.time = time;
		}

		@Override
		public Comparable getKey() {
			return key;
		}

		@Override
		public long getTimestamp() {
			return time;
		}
	}

	/** Sweeps above 3 entries; keeps up to 5 young ones. */
	private static final class SmallMap extends ExpiringMap<Integer, Entry> {
		@Override
		protected int getMaxSize() {
			return 3;
		}

		@Override
		protected int getTargetSize() {
			return 5;
		}
	}

	@Test
	void sweepExpiresTheOldestEntriesDownToTheMaximum() {
		SmallMap map = new SmallMap();
		Entry[] e = new Entry[5];
		for (int i = 4; i >= 0; i--) {
			map.put(i, e[i] = new Entry(i, 1000 + i));
		}
		map.sweep();
		assertEquals(3, map.size());
		assertNull(map.get(0));
		assertNull(map.get(1));
		assertTrue(e[0].isExpired() && e[1].isExpired());
		assertFalse(e[2].isExpired());
	}

	@Test
	void youngEntriesStayUntilPastTheTargetSizeThenLowestKeyGoesFirst() {
		SmallMap map = new SmallMap();
		long now = System.currentTimeMillis();
		for (int i = 5; i >= 1; i--) {
			map.put(i, new Entry(i, now));
		}
		map.sweep();
		assertEquals(5, map.size());
		Entry zero = new Entry(0, now);
		map.put(0, zero);
		map.sweep();
		assertEquals(5, map.size());
		assertTrue(zero.isExpired());
		assertNull(map.get(0));
	}
}
