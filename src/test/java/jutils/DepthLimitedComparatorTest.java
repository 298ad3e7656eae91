package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DepthLimitedComparatorTest {

	/** Compares int arrays field by field. */
	private static class Fields extends DepthLimitedComparator<int[]> {
		Fields(int limit) {
			super(limit);
		}

		@Override
		protected int compareAt(int[] a, int[] b, int field) {
			return Integer.compare(a[field], b[field]);
		}
	}

	@Test
	void comparesOnlyUpToTheDepth() {
		Fields cmp = new Fields(3);
		int[] a = {1, 2, 3}, b = {1, 2, 4}, c = {0, 9, 9};
		assertEquals(-1, cmp.compare(a, b));
		assertEquals(1, cmp.compare(a, c));
		cmp.setDepth(2);
		assertEquals(0, cmp.compare(a, b));
		cmp.setDepth(0);
		assertEquals(0, cmp.compare(a, c));
	}

	@Test
	void depthCannotExceedTheLimit() {
		Fields cmp = new Fields(2);
		cmp.setDepth(5);
		assertEquals(2, cmp.getDepth());
		assertEquals(0, cmp.compare(new int[] {1, 1, 1}, new int[] {1, 1, 2}));
	}
}
