package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TypedComparatorTest {

	/** Records the values it is asked to compare; nulls sort first. */
	private static class NumberOrder extends TypedComparator<Number> {
		final List<Object> seen = new ArrayList<>();

		NumberOrder() {
			super(Number.class);
		}

		NumberOrder(java.util.Comparator<Object> delegate) {
			super(Number.class, delegate);
		}

		@Override
		protected int compareValues(Number a, Number b) {
			seen.add(a);
			seen.add(b);
			if (a == null || b == null) {
				return a == b ? 0 : a == null ? -1 : 1;
			}
			return Double.compare(a.doubleValue(), b.doubleValue());
		}
	}

	@Test
	void matchingTypesAndSubclassesAreComparedByValue() {
		NumberOrder cmp = new NumberOrder();
		assertEquals(-1, cmp.compare(1, 2.5));
		assertEquals(Arrays.asList(1, 2.5), cmp.seen);
	}

	@Test
	void defaultAdapterPassesMismatchedValuesAsNull() {
		NumberOrder cmp = new NumberOrder();
		assertEquals(1, cmp.compare(3, "text"));
		assertEquals(Arrays.asList(3, null), cmp.seen);
	}

	@Test
	void givenDelegateReceivesTheOriginalArguments() {
		List<Object> delegated = new ArrayList<>();
		NumberOrder cmp = new NumberOrder((a, b) -> {
			delegated.add(a);
			delegated.add(b);
			return 7;
		});
		assertEquals(7, cmp.compare(null, 1));
		assertEquals(Arrays.asList(null, 1), delegated);
		assertEquals(0, cmp.seen.size());
	}
}
