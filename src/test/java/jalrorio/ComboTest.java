package jalrorio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;

class ComboTest
{
	private static ComboLeg leg( int conid, double ratio, char side, int index)
	{
		BatchDefinition definition = new BatchDefinition();
		definition.setConid( conid);
		definition.setSymbol( "IBM");
		ComboLeg leg = new ComboLeg( ratio, side, definition);
		leg.setIndex( index);
		return leg;
	}

	@Test
	void anOrderNamesTheLegsInLegOrderAndASellOrderFlipsTheirSides()
	{
		Combo combo = new Combo( null, null);
		combo.add( leg( 22, 2, '2', 2));
		combo.add( leg( 11, 1, '1', 1));

		StringBuffer fields = new StringBuffer();
		combo.appendOrderFields( fields, null, true);

		assertEquals( "6079=2\u0001602=11\u0001623=1\u0001624=1\u0001602=22\u0001623=2\u0001624=2\u0001", fields.toString());
		assertArrayEquals( new String[] { "1: BUY 6 IBM", "2: SELL 3 IBM" }, combo.formatLegs( '2', 3, true));
		assertEquals( "22_2_S;11_1_B", combo.getKey().toString());
	}
}
