package feature.diagnostics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class TypeOrderComparatorTest {

	@Test
	void ordersByListPositionWithUnknownTypesLast() {
		TypeOrderComparator comparator = TypeOrderComparator.getInstance();
		SecurityType first = SecurityType.getAll()[0];
		SecurityType second = SecurityType.getAll()[1];
		assertTrue(comparator.compare(first, second) < 0);
		assertTrue(comparator.compare(second, first) > 0);
		assertTrue(comparator.compare(SecurityType.NONE, first) > 0);
		assertEquals(0, comparator.compare(SecurityType.NONE, SecurityType.UNKNOWN));
	}
}
