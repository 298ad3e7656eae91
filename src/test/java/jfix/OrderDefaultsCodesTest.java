package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class OrderDefaultsCodesTest
{
	@Test
	void originsAndRoutesRoundTrip()
	{
		assertEquals( "Firm", OriginHelper.toText( OriginHelper.fromId( OriginHelper.toId( OriginHelper.toCode( "firm")))));
		assertEquals( OriginHelper.VARIOUS, OriginHelper.toCode( "Various"));
		assertFalse( OriginHelper.listAll( false).contains( "Various"));

		JComboBox<String> box = new JComboBox<String>();
		RouteHelper.fill( box);
		RouteHelper.select( "smart", box);
		assertSame( RouteHelper.SMART, RouteHelper.getSelected( box));
		RouteHelper.select( "nowhere", box);
		assertSame( RouteHelper.DEFAULT, RouteHelper.getSelected( box));
	}

	@Test
	void timeInForceTextsAndCodes()
	{
		assertEquals( '1', TimeInForce.fromString( "GTC"));
		assertEquals( TimeInForce.DEFAULT, TimeInForce.fromString( "whenever"));
		assertTrue( FixCodes.isValid( '3'));
		assertFalse( FixCodes.isValid( 'Z'));
		assertEquals( '2', FixActions.parse( "SELL"));
		assertEquals( '1', FixActions.parse( "x"));
	}

	@Test
	void comboInfoIsTheSectionListedAsCombo()
	{
		String soh = FixMessageBase.SEPARATOR;

		assertNotNull( new FixMessage( "55=SPREAD" + soh + "167=BAG").getComboInfo());
		assertNull( new FixMessage( "55=IBM" + soh + "167=STK").getComboInfo());
	}
}
