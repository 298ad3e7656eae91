package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.jupiter.api.Test;

class SortedTreeListTest {

	@Test
	void insertsInOrderAndKeepsDuplicates() {
		SortedTreeList<Integer> l = new SortedTreeList<>(Comparator.naturalOrder(), Arrays.asList(3, 1));
		assertEquals(AddResult.INSERT, l.add(2));
		l.add(2);
		assertEquals(Arrays.asList(1, 2, 2, 3), l.getList());
		assertEquals(1, l.first());
	}

	@Test
	void removesByEqualsAndCopiesIndependently() {
		SortedTreeList<Integer> l = new SortedTreeList<>(Comparator.naturalOrder(), Arrays.asList(3, 1, 2));
		SortedTreeList<Integer> copy = l.copy();
		assertTrue(l.remove(2));
		assertFalse(l.remove(7));
		assertEquals(Arrays.asList(1, 3), l.getList());
		assertEquals(Arrays.asList(1, 2, 3), copy.getList());
	}
}
