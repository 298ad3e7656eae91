package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jfix.SessionFixMessage;
import jfix.PresetOrderLoader;
import jfix.SecurityType;

import mivalia.XmlGenerator;

/**
 * The server's preset answers, read by PresetOrderLoader into order defaults.
 */
class PresetMessageTest
{
	private static final char SOH = '\u0001';

	private static PresetOrderLoader load( String... fields)
	{
		StringBuilder text = new StringBuilder( "35=U").append( SOH);
		for (String field : fields) {
			text.append( field).append( SOH);
		}
		return new PresetOrderLoader( new SessionFixMessage( text.toString()));
	}

	@Test
	void anAnswerCarriesThePresetOfItsAccountType()
	{
		OrderDefault stored = new OrderDefault( SecurityType.STK);
		stored.setName( "Block");
		PresetOrderLoader loader = load( "8166=G", "6556=STK/Block", "4013=5", "8110=" + XmlGenerator.generate( stored, "UTF-8"));

		OrderDefault preset = loader.getFirstOrderDefault();
		assertEquals( "Block", preset.getName());
		assertEquals( SecurityType.STK, preset.getSecurityType());
		assertEquals( 5, preset.getAccountType());
		assertEquals( OrderDefault.State.SYNCED, preset.getState());

		// an answer without a preset gives none
		assertNull( load( "8166=G", "6556=STK/Block").getOrderDefaults());
	}

	@Test
	void listItemsArePresetsHeldByTheirTagOfTheKeysAccountType()
	{
		OrderDefault stored = new OrderDefault( SecurityType.STK);
		stored.setName( "Block");
		stored.setQuantity( 300);
		OrderDefault other = new OrderDefault( SecurityType.STK);
		other.setName( "Odd");
		PresetOrderLoader loader = load( "8166=L", "8167=2", "1=" + XmlGenerator.generate( stored, "UTF-8"), "2=4013=7&55=X", "3=1.000",
			"1=" + XmlGenerator.generate( other, "UTF-8"), "2=55=Y", "3=2");

		OrderDefault block = loader.getOrderDefaults().get( 0);
		assertEquals( "Block", block.getName());
		assertEquals( SecurityType.STK, block.getSecurityType());
		assertEquals( 300, block.quantity());
		assertEquals( 7, block.getAccountType());
		assertEquals( "4013=7&55=X", block.getKey());
		OrderDefault odd = loader.getOrderDefaults().get( 1);
		assertEquals( "Odd", odd.getName());
		assertEquals( 18, odd.getAccountType());
	}
}
