package jutils.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class PairTest {

	private static final class Entry extends Pair<String, Integer> {
		Entry(String a, Integer b) {
			super(a, b);
		}
	}

	private static final class Other extends Pair<String, Integer> {
		Other(String a, Integer b) {
			super(a, b);
		}
	}

	@Test
	void equalByBothValuesOnlyWithinTheSameClass() {
		assertEquals(new Entry("a", null), new Entry("a", null));
		assertEquals(new Entry("a", 1).hashCode(), new Entry("a", 1).hashCode());
		assertNotEquals(new Entry("a", 1), new Entry("a", 2));
		assertNotEquals(new Entry("a", 1), new Other("a", 1));
		assertEquals("[a,1]", new Entry("a", 1).toString());
		assertEquals(1, Pair.secondOf(new Entry("a", 1)));
		assertNull(Pair.firstOf(null));
	}
}
