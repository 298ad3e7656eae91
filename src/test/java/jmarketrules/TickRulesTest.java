package jmarketrules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TickRulesTest
{
	@Test
	void fractionsAndDecimalsParseExactly()
	{
		TickRules price = new TickRules( "10 5/8");

		assertEquals( 10.625, price.toDouble());
		assertTrue( TickRules.isFractional( price));
		assertEquals( "10 5/8", price.toString());
		assertEquals( new TickRules( 0.25), new TickRules( "1/4"));

		TickRules tick = new TickRules( 0.0001);

		assertFalse( TickRules.isFractional( tick));
		assertEquals( 4, tick.getDecimalPlaces());
		assertEquals( "1.2346", tick.formatPrice( 1.23456));
		assertEquals( "1 1/32", new TickRules( 1, 32).formatPrice( 1.03));
		assertThrows( NumberFormatException.class, () -> new TickRules( "x/8"));
	}

	@Test
	void pendingAndAbsentValuesAreNotApplicable()
	{
		assertFalse( TickRules.isApplicable( TickRules.PENDING));
		assertEquals( Double.MAX_VALUE, TickRules.toDouble( null));
		assertFalse( TickRules.isValidSize( new TickRules( 0)));
		assertEquals( 1.24, TickRules.round( 1.235, 2));
	}

	@Test
	void typedQuantitiesAreWholeUnlessTheContractIsFractional() throws Exception
	{
		jclient.Instrument2 stock = new jclient.Instrument2( 1, "IBM", jfix.SecurityType.STK, "SMART", "USD");
		jclient.Instrument2 cash = new jclient.Instrument2( 2, "EUR", jfix.SecurityType.CASH, "IDEALPRO", "USD");

		assertEquals( 1200.0, TickRules.parseQuantity( "1,200", stock));
		assertEquals( 0.5, TickRules.parseQuantity( "0.5", cash));
		assertThrows( trader.common.TraderException.class, () -> TickRules.parseQuantity( "0.5", stock));
		assertThrows( trader.common.TraderException.class, () -> TickRules.parseQuantity( "-3", stock));
		assertThrows( trader.common.TraderException.class, () -> TickRules.parseQuantity( "abc", stock));
	}
}
