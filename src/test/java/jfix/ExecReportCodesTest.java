package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExecReportCodesTest
{
	@Test
	void legSideCodesAndSellSides()
	{
		assertEquals( "BUY", SideCodes.fromCode( 1));
		assertEquals( "SELL", SideCodes.fromCode( 2));
		assertEquals( "MIXED", SideCodes.fromCode( SideCodes.MIXED));
		assertEquals( "", SideCodes.fromCode( Integer.MAX_VALUE));
		assertTrue( SideFormat.isSell( '5'));
		assertFalse( SideFormat.isSell( '1'));
		assertEquals( "SELL OPT", SideFormat.format( '2', "OPT", "", null));
	}

	@Test
	void exchangeRules()
	{
		assertFalse( Exchanges.isDirectRoutable( "SMART"));
		assertFalse( Exchanges.isDirectRoutable( " "));
		assertTrue( Exchanges.isDirectRoutable( "ARCA"));
		assertTrue( Exchanges.isOptionMarket( "cboe"));
		assertFalse( Exchanges.isOptionMarket( "NYSE"));
		assertTrue( Exchanges.isQuoteCode( "rfq-12"));
		assertTrue( AccountTypes.isAwayAccount( "U1.LINK"));
		assertFalse( AccountTypes.hasClearingProfile( "U1.LINK"));
	}
}
