package jmarketrules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.RoundingMode;

import org.junit.jupiter.api.Test;

import trader.common.TraderException;

class MarketRulesTest
{
	private final MarketRules rules = new MarketRules( 26, new double[] { 0, 1 }, new double[] { 0.0001, 0.01 });

	@Test
	void pricesRoundAndShiftOnTheBandOfTheirPrice()
	{
		assertEquals( 0.9999, rules.roundToTick( 0.99994));
		assertEquals( 1.23, rules.roundToTick( 1.2351, false));
		assertEquals( 1.24, rules.roundToTick( 1.2301, true));
		assertEquals( 1.02, rules.shiftByTicks( 1.00, 2, true));
		assertEquals( 0.9998, rules.shiftByTicks( 1.00, 2, false));
		assertTrue( rules.isValidVariation( 0.1234));
		assertFalse( rules.isValidVariation( 1.234));
	}

	@Test
	void pricesFormatAndParseWithTheBandDecimals()
	{
		assertEquals( "0.5000", rules.format( 0.5));
		assertEquals( "1,234.50", rules.format( 1234.5));
		assertEquals( "", rules.format( Double.MAX_VALUE));
		assertEquals( "1.25", rules.formatRounded( 1.2449, RoundingMode.UP, false, true));
		assertEquals( 10.625, rules.parsePrice( "10 5/8"));
		assertEquals( Double.MAX_VALUE, rules.parsePrice( "abc"));
		assertThrows( TraderException.class, () -> rules.validatePrice( 1.234, null));
	}
}
