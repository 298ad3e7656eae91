package jutils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NaturalOrderComparatorTest {

	@Test
	void nullsSortFirstAndValuesByCompareTo() {
		NaturalOrderComparator<String> cmp = new NaturalOrderComparator<>();
		assertTrue(cmp.compare(null, "a") < 0);
		assertTrue(cmp.compare("a", null) > 0);
		assertTrue(cmp.compare("b", "a") > 0);
		assertTrue(cmp.compare(null, null) == 0);
	}
}
