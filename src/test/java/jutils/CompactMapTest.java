package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class CompactMapTest {

	@Test
	void keepsItsEntriesWhenRebuiltAfterShrinking() {
		CompactMap<Integer, String> m = new CompactMap<>();
		Map<Integer, String> expected = new TreeMap<>();
		for (int i = 0; i < 9; i++) {
			m.put(i, "v" + i);
		}
		for (int i = 0; i < 9; i++) {
			if (i % 3 != 0) {
				assertEquals("v" + i, m.remove(i));
			} else {
				expected.put(i, "v" + i);
			}
		}
		assertEquals(expected, new TreeMap<>(m));
		m.put(20, "x");
		assertEquals("x", m.get(20));
		assertNull(m.remove(99));
		assertEquals(4, m.size());
	}
}
