package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SimpleGroupListTest
{
	private static SimpleGroupList parse( String text)
	{
		return new SimpleGroupList( text.replace( '|', FixMessageBase.SOH));
	}

	@Test
	void theFirstSymbolNamesTheListAndEachFurtherOneOpensAnItem()
	{
		SimpleGroupList list = parse( "55=es |320=R7|55=A|207=X|100=K|6775=OPT|55=B|207=Y");
		assertEquals( "es ", list.getSymbol());
		assertEquals( "ES", list.getKey());
		assertEquals( "R7", list.getRequestRef());
		assertEquals( 2, list.size2());
		SimpleGroupItem a = list.getItemArray()[0];
		assertEquals( "X", a.getExchange());
		assertTrue( a.isCombined( SecurityType.OPT));
		assertFalse( list.getItemArray()[1].isCombined( SecurityType.OPT));
		assertEquals( "Y", list.getItemArray()[1].getExchange());
	}

	@Test
	void aCountedGroupNestsUnderThePrecedingItem()
	{
		SimpleGroupList list = parse( "55=ES|6455=5|55=P|6455=2|55=X1|55=X2|55=C");
		assertEquals( 2, list.size2());
		SimpleGroupItem parent = list.getItemArray()[0];
		assertEquals( "P", parent.getSymbol());
		assertEquals( 2, parent.getItems().size2());
		assertEquals( "X2", parent.getItems().getItemArray()[1].getSymbol());
		assertEquals( "C", list.getItemArray()[1].getSymbol());
		assertNull( list.getItemArray()[1].getItems());
	}
}
