package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import jclient.ClientApp;
import jclient.DeltaNeutralOrderCreator;
import jclient.Instrument2;
import jfix.SecurityType;

class DeltaNeutralComboTest
{
	@Test
	void theHedgeLegOffsetsThePositionTimesTheMultiplier()
	{
		ClientApp.create();
		Instrument2 option = new Instrument2( 11, "IBM", SecurityType.OPT, "CBOE", "USD", "20270115", 150, "C", 100, null);
		DeltaNeutralOrderCreator creator = new DeltaNeutralOrderCreator( option, "SMART");
		BatchDefinition hedge = new BatchDefinition();
		hedge.setConid( 99);
		hedge.setSymbol( "IBM");
		creator.setHedgeSecurity( hedge);
		creator.setPosition( 2, 5000);

		DeltaNeutralCombo combo = new DeltaNeutralCombo( creator);
		combo.addHedgeLegs();
		assertEquals( 2, combo.size());
		assertEquals( 200, combo.getLeg( 1).getRatio());
		assertEquals( '2', combo.getLeg( 1).getSideCode());

		StringBuffer fields = new StringBuffer();
		combo.appendOrderFields( fields, null, false);
		String text = fields.toString().replace( '\u0001', '|');
		assertTrue( text.startsWith( "6079=2|602=11|623=1|624=1|6080=99|6082=0|6081=200|6147=1|6148=2.00000001|"), text);
		assertTrue( text.contains( "6149=5000.0|6150=99|"), text);
	}
}
