package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

class SecurityTypeTest
{
	@Test
	void codesAndNamesResolveToOneInstance()
	{
		assertSame( SecurityType.OPTION, SecurityType.fromCode( "OPT"));
		assertSame( SecurityType.STK, SecurityType.fromString( "stock", false));
		assertSame( SecurityType.UNKNOWN, SecurityType.fromString( "stock", true));
		assertSame( SecurityType.UNKNOWN, SecurityType.fromCode( "XYZ"));
		assertSame( SecurityType.UNKNOWN, SecurityType.fromCode( null));
		assertEquals( "CASH", SecurityType.FOREX.toString());
	}

	@Test
	void familiesAndListsFollowTheTypeProperties()
	{
		assertTrue( SecurityType.isSameFamily( SecurityType.FOP, SecurityType.FUT));
		assertFalse( SecurityType.isSameFamily( SecurityType.OPT, SecurityType.FUT));
		assertTrue( SecurityType.isCashPair( SecurityType.STK, SecurityType.CASH));
		assertTrue( Arrays.asList( SecurityType.all()).contains( SecurityType.BOND));
		assertFalse( Arrays.asList( SecurityType.all()).contains( SecurityType.DEFAULT));
		assertTrue( SecurityType.OPT.compareTo( SecurityType.DEFAULT) < 0);
	}

	private static SecurityDescriptor expiring( final String expiry)
	{
		return new SecurityDescriptor()
		{
			@Override
			public String getExpiry() { return expiry; }

			@Override
			public String getLocalSymbol() { return ""; }
		};
	}

	@Test
	void expiriesOtherThanTheThirdFridayAreDaily()
	{
		assertFalse( SecurityType.isDailyExpiry( expiring( "20250117")));
		assertTrue( SecurityType.isDailyExpiry( expiring( "20250110")));
		assertFalse( SecurityType.isDailyExpiry( expiring( "202501")));
		assertEquals( "JAN 17 2025", SecurityType.expiryLabel( expiring( "20250117")));
		assertEquals( "202501", SecurityType.expiryLabel( expiring( "202501")));
	}

	@Test
	void derivativesTakeDividendsFromTheirUnderlying()
	{
		Instrument2 stock = new Instrument2( 1, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 future = new Instrument2( 2, "ES", SecurityType.FUT, "CME", "USD");
		Instrument2 stockOption = new Instrument2( 3, "IBM", SecurityType.OPT, "SMART", "USD", "20250117", 150, "C", 100, stock);
		Instrument2 futureOption = new Instrument2( 4, "ES", SecurityType.FOP, "CME", "USD", "20250117", 5000, "P", 50, future);

		assertTrue( SecurityType.STK.supportsDividends( stock));
		assertTrue( SecurityType.OPT.supportsDividends( stockOption));
		assertFalse( SecurityType.FOP.supportsDividends( futureOption));
		assertFalse( SecurityType.OPT.supportsDividends( new Instrument2( 5, "X", SecurityType.OPT, "SMART", "USD")));
		assertEquals( Arrays.asList( new FixTag( SecurityType.OPT, "IBM"), new FixTag( SecurityType.STK, "IBM")), FixUtil.getTags( stockOption));
	}

	private static SecType.Report report( final String symbol, final String description, final String expiry)
	{
		return new SecType.Report()
		{
			@Override
			public String getLocalSymbol() { return symbol; }

			@Override
			public String getDescription() { return description; }

			@Override
			public String getExpiry() { return expiry; }
		};
	}

	@Test
	void reportTextsShowTheDescriptionOfDerivativesAndTheSymbolOfOthers()
	{
		assertSame( SecurityType.OPTION, SecType.OPTION);
		assertEquals( "IBM JAN17 150 C", SecType.OPTION.describe( report( "IBM  250117C00150000", "IBM JAN17 150 C", "20250117")));
		assertEquals( "IBM", SecType.STOCK.describe( report( "IBM", "INTL BUSINESS MACHINES", null)));
		assertEquals( "INTL BUSINESS MACHINES", SecType.STOCK.describe( report( " ", "INTL BUSINESS MACHINES", null)));
		assertEquals( "IBM JAN17 150 C OPT 20250117", SecType.OPTION.describeFull( report( "", "IBM JAN17 150 C", "20250117"), true));
		assertEquals( "IBM", SecType.STOCK.describeFull( report( "IBM", "", null), false));
	}
}
