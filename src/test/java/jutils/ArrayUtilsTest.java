package jutils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.jupiter.api.Test;

class ArrayUtilsTest {

	@Test
	void rangesRoundUpPartialStepsAndAreEmptyWhenReversed() {
		assertArrayEquals(new int[] {0, 3, 6, 9}, ArrayUtils.steppedRange(0, 10, 3));
		assertArrayEquals(new int[] {2, 3, 4}, ArrayUtils.range(2, 5));
		assertArrayEquals(new int[0], ArrayUtils.range(5, 2));
		assertArrayEquals(new int[0], ArrayUtils.indexRangeOf((String[]) null));
	}

	@Test
	void removeIndicesKeepsTheRestInOrder() {
		String[] a = {"a0", "a1", "a2", "a3", "a4", "a5"};
		assertArrayEquals(new String[] {"a0", "a2", "a4", "a5"}, ArrayUtils.removeIndices(a, 3, 1));
		assertArrayEquals(new String[] {"a1", "a2", "a3", "a4"}, ArrayUtils.removeIndices(a, 5, 0));
		assertArrayEquals(a, ArrayUtils.removeIndices(a));
	}

	@Test
	void elementLookupsFallBackOutOfBounds() {
		assertEquals("b", ArrayUtils.elementAt(1, "a", "b"));
		assertNull(ArrayUtils.elementAt(2, "a", "b"));
		assertEquals("x", ArrayUtils.elementAtOr("x", 0, (String[]) null));
		assertEquals(7, ArrayUtils.intElementAtOr(7, 3, 1, 2));
		assertEquals("x", ArrayUtils.elementAtOr("x", -1, "a"));
		assertEquals(7, ArrayUtils.intElementAtOr(7, -1, 1, 2));
	}

	@Test
	void saturatedAddClampsOnOverflowOnly() {
		assertEquals(Integer.MAX_VALUE, ArrayUtils.saturatedAdd(Integer.MAX_VALUE, 1));
		assertEquals(Integer.MIN_VALUE, ArrayUtils.saturatedAdd(Integer.MIN_VALUE, -1));
		assertEquals(-1, ArrayUtils.saturatedAdd(Integer.MAX_VALUE, Integer.MIN_VALUE));
		assertEquals(5, ArrayUtils.clampInt(9, 0, 5));
		assertEquals(0L, ArrayUtils.clampLong(-9, 0, 5));
	}

	@Test
	void minAndMaxPickTheFirstOnTiesAndMatchingChoosesByIdentity() {
		String a = new String("k"), b = new String("k");
		assertSame(a, ArrayUtils.min(a, b));
		assertSame(b, ArrayUtils.max(a, b));
		MinMax<Integer> mm = ArrayUtils.minAndMax(Arrays.asList(3, 1, 5, 1, 5), Comparator.naturalOrder());
		assertEquals(2, mm.getMax().getIndex());
		assertEquals(1, mm.getMin().getIndex());
		assertNull(ArrayUtils.minAndMax(Arrays.<Integer>asList(), Comparator.naturalOrder()).getMax());
		assertEquals("yes", ArrayUtils.chooseByMatch(a, "yes", "no", b, a));
		assertEquals("no", ArrayUtils.chooseByMatch(a, "yes", "no", b));
		assertEquals(9, ArrayUtils.chooseIntByMatch(2, 9, 1, 2));
		assertEquals(4, ArrayUtils.chooseIntByMatch(4, 9, 1, 2));
	}
}
