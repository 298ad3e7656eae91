package com.ib.chart.spreadanalyzer.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VolatilityResultTest {

	@Test
	void onlyANonEmptyProblemCounts() {
		assertFalse(new VolatilityResult(0.3).hasProblem());
		assertFalse(new VolatilityResult("").hasProblem());
		VolatilityResult failed = new VolatilityResult("no history");
		assertTrue(failed.hasProblem());
		assertEquals(Double.MAX_VALUE, failed.getVolatility());
	}
}
