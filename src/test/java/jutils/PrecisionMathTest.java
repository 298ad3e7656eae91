package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class PrecisionMathTest {

	@Test
	void combinesDecimalsThroughTheirCommonDivisor() {
		assertEquals(0.25, PrecisionMath.addPrecise(0.5, 0.75));
		assertEquals(0.05, PrecisionMath.sumPrecise(Arrays.asList(0.5, 0.25, 0.05)));
	}

	@Test
	void skipsLeadingUnsetValuesAndReturnsALoneValueAsRead() {
		assertEquals(0.25, PrecisionMath.sumPrecise(Arrays.asList(Double.NaN, 0.5, 0.75)));
		assertEquals(0.3, PrecisionMath.sumPrecise(Arrays.asList(Double.MAX_VALUE, 0.3)));
		assertEquals(Double.MAX_VALUE, PrecisionMath.sumPrecise(Collections.emptyList()));
	}

	@Test
	void outOfRangeValuesAreLeftOut() {
		assertEquals(0.5, PrecisionMath.addPrecise(0.5, -1.0));
		assertEquals(0.5, PrecisionMath.addPrecise(3e9, 0.5));
	}
}
