package elrelin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class SecDefChecksTest
{
	private static SecDefInstrument instrument( String currency, String exchange, SecurityType info, boolean spread, boolean longSide)
	{
		return new SecDefInstrument()
		{
			@Override public String getCurrency() { return currency; }
			@Override public boolean isOnExchange( String inst) { return inst.equals( exchange); }
			@Override public SecurityType getContractInfo() { return info; }
			@Override public boolean isLongSide() { return longSide; }
			@Override public boolean isSpread() { return spread; }
		};
	}

	@Test
	void indianListingsAreExcludedUnlessTreasury()
	{
		assertFalse( SecDefChecks.isEligible( instrument( "INR", "NSE", SecurityType.STK, false, false), false));
		assertFalse( SecDefChecks.isEligible( instrument( "INR", "BSEI", SecurityType.STK, false, false), false));
		assertTrue( SecDefChecks.isEligible( instrument( "INR", "NSE", SecurityType.STK, false, false), true));
		assertTrue( SecDefChecks.isEligible( instrument( "INR", "LSE", SecurityType.STK, false, false), false));
		assertTrue( SecDefChecks.isEligible( instrument( "USD", "NSE", SecurityType.STK, false, false), false));
	}

	@Test
	void contractInfoMustAllowTheKindAndTheLongSideNeverQualifies()
	{
		assertFalse( SecDefChecks.isEligible( null, false));
		assertFalse( SecDefChecks.isEligible( instrument( "USD", "SMART", null, false, false), false));
		assertTrue( SecDefChecks.isEligible( instrument( "USD", "SMART", SecurityType.BAG, true, false), false));
		assertFalse( SecDefChecks.isEligible( instrument( "USD", "SMART", SecurityType.BAG, false, false), false));
		assertFalse( SecDefChecks.isEligible( instrument( "USD", "SMART", SecurityType.STK, false, true), false));
	}
}
