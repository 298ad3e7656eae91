package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimeInForceCodesTest
{
	@Test
	void namesLabelsAndCodesMapBothWays()
	{
		assertEquals( '1', TimeInForceCodes.fromName( "gtc"));
		assertEquals( '3', TimeInForceCodes.fromLabel( "Immediate or Cancel"));
		assertEquals( '0', TimeInForceCodes.fromLabel( "DAY"));
		assertEquals( 0, TimeInForceCodes.fromName( "XYZ"));
		assertEquals( "Fill or Kill", TimeInForceCodes.toLabel( '4'));
		assertEquals( "Z", TimeInForceCodes.toName( 'Z'));
	}
}
