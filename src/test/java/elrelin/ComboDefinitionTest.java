package elrelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.SecurityKey;

class ComboDefinitionTest
{
	private static PriceRatio leg( int id, int multiplier, char sign, String numerator, String denominator)
	{
		PriceRatio leg = new PriceRatio( id);
		leg.setMultiplier( multiplier);
		leg.setSign( sign);
		if (numerator != null) {
			leg.setNumerator( numerator);
		}
		if (denominator != null) {
			leg.setDenominator( denominator);
		}
		return leg;
	}

	private static ComboDefinition combo()
	{
		ComboDefinition combo = new ComboDefinition();
		combo.setStatus( "Close");
		combo.addLeg( leg( 7, 8, '2', null, "10.0"));
		combo.addLeg( leg( 3, 4, '1', "5.0", "6.0"));
		return combo;
	}

	@Test
	void theSerializedFormReadsBackIntoTheSameLegs()
	{
		String text = combo().serialize();
		assertEquals( "conid_0|Close|1|X|2|7|8|2|X|10.0|3|4|1|5.0|6.0|", text);

		ComboDefinition read = new ComboDefinition();
		ComboDefinition.deserializeInto( text, read);
		assertEquals( combo().toString(), read.toString());
		assertTrue( read.sameLegsAs( combo()));
		assertTrue( read.isClose());
	}

	@Test
	void theSecurityKeyListsTheLegsByIdWithSoldLegsNegative()
	{
		assertEquals( "3/4,7/-8|6", combo().toSecurityKey().toString());
		assertTrue( combo().containsAllLegs( new SecurityKey( "3/1,7/1|6")));
		assertFalse( combo().containsAllLegs( new SecurityKey( "3/1,9/1|6")));
		assertEquals( " (5.0/6.0)", combo().getLeg( 1).buildDenominatorText());
	}
}
