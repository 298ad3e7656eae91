package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PriceFormatRuleTest
{
	@Test
	void aReciprocalPriceReadsBackAsTheOneShown() throws Exception
	{
		PriceFormatRule rule = new PriceFormatRule();
		rule.setMultiplier(2);
		rule.setDecimals(4);
		rule.setReciprocal(true);

		String shown = rule.format(4.0, null);

		assertEquals("0.1250", shown);
		assertEquals(4.0, rule.getDecimalFormatter().parse(shown).doubleValue(), 1e-9);
	}
}
