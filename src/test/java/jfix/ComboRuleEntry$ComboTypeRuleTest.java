package jfix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ComboRuleEntry$ComboTypeRuleTest
{
	@Test
	void rulesAreFoundByTheirExactCcpName()
	{
		assertSame( ComboRuleEntry$ComboTypeRule.STK_OPT, ComboRuleEntry$ComboTypeRule.fromCcp( "StkOpt"));
		assertNull( ComboRuleEntry$ComboTypeRule.fromCcp( "STK_OPT"));
		assertNull( ComboRuleEntry$ComboTypeRule.fromCcp( null));
		assertTrue( ComboRuleEntry$ComboTypeRule.validCcp( "FutFut"));
		assertFalse( ComboRuleEntry$ComboTypeRule.validCcp( "futfut"));
	}
}
