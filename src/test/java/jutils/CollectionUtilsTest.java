package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionUtilsTest {

	private static final Comparator<Integer> NATURAL = Comparator.naturalOrder();

	private static List<Integer> list(Integer... values) {
		return new ArrayList<>(Arrays.asList(values));
	}

	@Test
	void findNearestLooksBelowThenAboveAndStopsWhenPassingTheValue() {
		List<Integer> l = list(1, 3, 5, 7, 9);
		assertEquals(2, CollectionUtils.findNearest(3, 5, NATURAL, null, l).getIndex());
		assertEquals(4, CollectionUtils.findNearest(1, 9, NATURAL, null, l).getIndex());
		assertNull(CollectionUtils.findNearest(1, 4, NATURAL, null, l));
		assertNull(CollectionUtils.findNearest(1, 9, NATURAL, v -> v == 5, l));
		assertEquals(Arrays.asList(2, 2, 2), CollectionUtils.findAllAround(2, 2, NATURAL, list(1, 2, 2, 2, 3)));
	}

	@Test
	void equalRunSearchesFindItsEnds() {
		List<Integer> l = list(1, 2, 2, 2, 3);
		assertEquals(1, CollectionUtils.firstIndexOf(2, NATURAL, l));
		assertEquals(3, CollectionUtils.lastIndexOf(2, NATURAL, l));
		assertEquals(-3, CollectionUtils.firstIndexOf(4, NATURAL, list(1, 3, 5)));
		assertEquals(2, CollectionUtils.insertionPoint(-3));
	}

	@Test
	void insertsAndRemovalsKeepTheListSorted() {
		List<Integer> l = list(1, 2, 3);
		assertEquals(1, CollectionUtils.indexOrInsert(l, true, NATURAL, 2));
		assertEquals(list(1, 2, 3), l);
		assertEquals(2, CollectionUtils.indexOrInsert(l, NATURAL, 2));
		assertEquals(list(1, 2, 2, 3), l);
		assertEquals(0, CollectionUtils.setOrInsert(l, NATURAL, 0));
		assertEquals(list(0, 1, 2, 2, 3), l);
		assertEquals(1, CollectionUtils.removeUpTo(l, NATURAL, 0, 2));
		assertEquals(list(0, 1, 2, 3), l);
		l = list(1, 2, 2, 2, 3);
		assertEquals(2, CollectionUtils.removeUpTo(l, NATURAL, 2, 2));
		assertEquals(list(1, 2, 3), l);
		assertEquals(-4, CollectionUtils.removeOne(l, NATURAL, 9));
	}

	@Test
	void neighborsBracketTheValue() {
		List<Integer> l = list(10, 20, 30);
		Neighbors<Integer> n = CollectionUtils.neighbors(l, 25);
		assertEquals(20, n.getLower());
		assertEquals(30, n.getUpper());
		assertNull(CollectionUtils.neighbors(l, 5).getLower());
		assertNull(CollectionUtils.neighbors(l, 35).getUpper());
		assertEquals(30, CollectionUtils.neighbors(l, 30).getLower());
		Integer[] arr = {1, 2, 3};
		assertEquals(Arrays.asList(1), CollectionUtils.neighborsOf(-1, arr));
		assertEquals(Arrays.asList(2, 3), CollectionUtils.neighborsOf(2, arr));
		assertEquals(Arrays.asList(3), CollectionUtils.neighborsOf(5, arr));
	}

	@Test
	void comparisonsAndEqualityRules() {
		assertEquals(-1, CollectionUtils.compareNullable(null, "a"));
		assertEquals(1, CollectionUtils.compareNullable("a", null));
		assertEquals(0, CollectionUtils.compareNullable("a", "b"));
		assertEquals(-1, CollectionUtils.compare4(false, true));
		assertEquals(1, CollectionUtils.compare2(5L, -5L));
		assertEquals(Boolean.TRUE, CollectionUtils.safeEquals("a", "a"));
		assertNull(CollectionUtils.safeEquals("a", "b"));
		assertEquals(Boolean.FALSE, CollectionUtils.safeEquals("a", 1));
		assertTrue(CollectionUtils.allPairsEqual("a", "a", null, null));
		assertFalse(CollectionUtils.allPairsEqual("a", "a", "b"));
		assertFalse(CollectionUtils.allPairsEqual("a", "b", "c", "c"));
	}

	@Test
	void setOperations() {
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 4)),
				CollectionUtils.symmetricDifference(new Integer[] {1, 2, 3}, 3, 4, 4));
		assertTrue(CollectionUtils.equalAsSets(new Integer[] {1, 2, 2}, new Integer[] {2, 1}));
		assertFalse(CollectionUtils.equalAsSets(new Integer[] {1, 2}, new Integer[] {1}));
		assertTrue(CollectionUtils.containsAllElements(new Integer[] {1, 2, 3}, new Integer[] {3, 1}));
		assertTrue(CollectionUtils.containsAny(list(1, 2), list(5, 2)));
		assertFalse(CollectionUtils.containsAny(list(), list(1)));
		assertEquals("two", CollectionUtils.lookup(2, "none", new Integer[] {1, 2}, new String[] {"one", "two"}));
		assertEquals("none", CollectionUtils.lookup(3, "none", new Integer[] {1, 2}, new String[] {"one", "two"}));
	}
}
