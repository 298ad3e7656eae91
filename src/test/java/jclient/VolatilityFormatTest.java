package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jfix.VolType;

class VolatilityFormatTest
{
	@Test
	void annualVolatilityShowsAsPercentScaledAsRatioAndNoValueAsNothing()
	{
		assertEquals("25.00%", VolatilityFormat.format(0.25, VolType.ANNUAL, VolatilityFormat.createFormat(false)));
		assertEquals("25.125", VolatilityFormat.format(0.25125, VolType.DAILY, VolatilityFormat.options(true)));
		assertEquals("1.50", VolatilityFormat.format(1.5, VolType.SCALED, VolatilityFormat.createFormat(false)));
		assertEquals("", VolatilityFormat.format(Double.MAX_VALUE, VolType.ANNUAL, VolatilityFormat.createFormat(false)));
		assertEquals("", VolatilityFormat.format(0.25, VolType.UNSET, VolatilityFormat.createFormat(false)));
	}
}
