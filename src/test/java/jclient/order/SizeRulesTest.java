package jclient.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SizeRulesTest
{
	@Test
	void lotRuleRoundsUpToWholeLots()
	{
		LotSizeRule lot = new LotSizeRule( 100);

		assertEquals( 100, lot.round( 1));
		assertEquals( 300, lot.round( 250));
		assertEquals( 200, lot.round( 200));
	}

	@Test
	void sizesFollowMinimumIncrementAndMarketLimit()
	{
		SizeRules rules = new SizeRules( 100, 100, 10000);

		assertTrue( rules.isAllowedSize( 300, CalculationIntent.SUBMIT, null));
		assertFalse( rules.isAllowedSize( 250, CalculationIntent.SUBMIT, null));
		assertFalse( rules.isAllowedSize( 0, CalculationIntent.SUBMIT, null));
		assertTrue( rules.isAllowedSize( 0, CalculationIntent.MODIFY, null));
		assertFalse( rules.isAvailableSize( 20000, CalculationIntent.SUBMIT, null));
	}
}
