package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class UniqueQueueTest {

	private static final class Collector implements ItemCollector<Object> {
		final List<Object> items = new ArrayList<>();

		@Override
		public void add(Object o) {
			items.add(o);
		}

		@Override
		public boolean contains(Object o) {
			return items.contains(o);
		}

		@Override
		public void beginBatch() {
		}

		@Override
		public void endBatch() {
		}

		@Override
		public void flush() {
		}
	}

	private static final class Counted implements RefCounted {
		int count;

		@Override
		public void addCount(int delta) {
			count += delta;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public void setCount(int count) {
			this.count = count;
		}
	}

	@Test
	void countsAddsAndReleasesThemWhenProcessed() {
		Collector collector = new Collector();
		UniqueQueue<Object> q = new UniqueQueue<>(60000, collector);
		q.add("a");
		q.add("a");
		assertEquals(2, q.countOf("a"));
		assertEquals(1, q.countOf("b"));
		ModalityChecker.getHandler(q).handle();
		assertEquals(List.of("a", "b"), collector.items);
		assertEquals(1, q.countOf("a"));
		q.destroy();
	}

	@Test
	void refCountedMembersKeepTheirOwnCountAndAreRequeuedWhenNotPositive() {
		UniqueQueue<Object> q = new UniqueQueue<>(60000, new Collector());
		Counted c = new Counted();
		q.add(c);
		assertEquals(1, c.count);
		c.count = 0;
		assertEquals(1, q.countOf(c));
		c.count = -3;
		assertEquals(1, q.countOf(c));
		assertEquals(1, c.count);
		assertEquals(3, q.pendingCount());
		q.destroy();
	}
}
