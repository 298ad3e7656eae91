package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OrderFormatterTest
{
	@Test
	void sideCodesOfTag54()
	{
		assertSame( OrderFormatter.SELL, OrderFormatter.fromChar( (char)OrderFormatter.charCode( "2")));
		assertSame( OrderFormatter.NONE, OrderFormatter.fromCode( 'x'));
		assertSame( OrderFormatter.BUY, OrderFormatter.fromCode( (char)OrderFormatter.opposite( '5')));
		assertTrue( OrderFormatter.isSellSide( '5'));
		assertTrue( OrderFormatter.isUndefined( ' '));
		assertEquals( "SSHORT", OrderFormatter.formatSide( '5'));
	}
}
