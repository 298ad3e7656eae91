package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;

class ComboWindowTest
{
	@Test
	void windowOfALegHolderModelsThatLeg()
	{
		BatchDefinition leg = new BatchDefinition();
		leg.setConid( 21);

		ComboWindow window = new ComboWindow( new ComboLegHolder( leg), null);
		ComboModel model = window.getModel();

		assertTrue( window.isFromLegHolder());
		assertSame( window, model.getCenter());
		assertEquals( 1, model.getDefinitions().size());
		assertEquals( 21, model.getDefinitions().get( 0).getConid());
		assertSame( model, window.getModel());
	}

	@Test
	void windowWithoutALegHolderHasNoLegs()
	{
		ComboWindow window = new ComboWindow( null, null);

		assertFalse( window.isFromLegHolder());
		assertEquals( 0, window.getModel().getDefinitions().size());
		assertNull( window.getModel().getOwner());
	}
}
