package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.jupiter.api.Test;

class SortedTreeListSetTest {

	/** Equal by id; matches only the same version. */
	private static final class Item implements Identified {
		final int id, version;

		Item(int id, int version) {
			this.id = id;
			this.version = version;
		}

		@Override
		public boolean matches(Identified other) {
			return ((Item) other).version == version;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Item && ((Item) o).id == id;
		}

		@Override
		public int hashCode() {
			return id;
		}
	}

	@Test
	void equalItemsAreNotAddedTwice() {
		SortedTreeListSet<Integer> s = new SortedTreeListSet<>(Comparator.<Integer>naturalOrder());
		assertEquals(AddResult.INSERT, s.add(2));
		assertEquals(AddResult.INSERT, s.add(1));
		assertEquals(AddResult.NO_CHANGE, s.add(2));
		assertEquals(Arrays.asList(1, 2), s.getList());
	}

	@Test
	void identifiedItemThatNoLongerMatchesReplacesTheOldOne() {
		SortedTreeListSet<Item> s = new SortedTreeListSet<>(Comparator.comparingInt(i -> i.id));
		Item first = new Item(1, 1);
		s.add(first);
		s.add(new Item(2, 1));
		assertEquals(AddResult.NO_CHANGE, s.add(new Item(1, 1)));
		assertSame(first, s.get(0));
		Item newer = new Item(1, 2);
		assertEquals(AddResult.UPDATE, s.add(newer));
		assertEquals(2, s.size());
		assertSame(newer, s.get(0));
	}
}
