package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ShortKeyMapTest {

	@Test
	void putReplacesByKeyAndDropsPairsWhenFull() {
		ShortKeyMap<String> m = new ShortKeyMap<>(3);
		assertTrue(m.isEmpty());
		assertNull(m.put(5, "a"));
		assertEquals("a", m.put(5, "b"));
		assertNull(m.put(5, "b"));
		assertEquals(1, m.firstFreeSlot());
		m.put(7, "c");
		m.put(9, "d");
		assertNull(m.put(11, "e"));
		assertNull(m.get(11));
		assertFalse(m.containsKey(11));
		assertEquals("d", m.get(9));
		assertTrue(m.containsValue("c"));
		assertFalse(m.isEmpty());
		m.clear();
		assertNull(m.get(5));
	}

	@Test
	void mapsAreEqualWithTheSamePairsInAnyOrder() {
		ShortKeyMap<String> a = new ShortKeyMap<>(4), b = new ShortKeyMap<>(4);
		a.put(1, "x");
		a.put(2, "y");
		b.put(2, "y");
		b.put(1, "x");
		assertTrue(a.equalsMap(b));
		b.put(2, "z");
		assertFalse(a.equalsMap(b));
		b.put(3, "y");
		assertFalse(a.equalsMap(b));
		assertFalse(a.equalsMap(null));
	}
}
