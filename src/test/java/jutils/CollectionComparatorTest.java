package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionComparatorTest {

	private final CollectionComparator<List<Integer>, Integer> cmp =
			new CollectionComparator<>(Comparator.<Integer>naturalOrder());

	@Test
	void nullFirstThenShorterThenFirstUnequalElement() {
		assertTrue(cmp.compare(null, Arrays.asList(1)) < 0);
		assertTrue(cmp.compare(Arrays.asList(9), Arrays.asList(1, 2)) < 0);
		assertTrue(cmp.compare(Arrays.asList(1, 3), Arrays.asList(1, 2)) > 0);
		assertEquals(0, cmp.compare(Arrays.asList(1, 2), Arrays.asList(1, 2)));
	}
}
