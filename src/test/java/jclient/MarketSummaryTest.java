package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MarketSummaryTest
{
	@Test
	void changeIsSignedAndASummaryWithoutValuesIsEmpty()
	{
		MarketSummary up = new MarketSummary(4512.5, 12.25, "15:59:58");
		assertEquals("4,512.50", up.formatValue(ValueFormat.DEFAULT));
		assertEquals("+12.25", up.formatChange());
		assertEquals("-0.40", new MarketSummary(10, -0.4, null).formatChange());
		assertFalse(up.isEmpty());

		assertTrue(new MarketSummary(Double.NaN, OptionQuote.UNSET, null).isEmpty());
		assertFalse(new MarketSummary(Double.NaN, 1.0, null).isEmpty());
	}
}
