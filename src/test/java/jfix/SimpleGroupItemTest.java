package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SimpleGroupItemTest
{
	@Test
	void menuNamesReadAndSetTheItemFields()
	{
		String soh = FixMessageBase.SEPARATOR;
		SimpleGroupItem item = new SimpleGroupItem( "55=IBM" + soh + "167=STK;OPT" + soh + "207=SMART" + soh + "15=USD" + soh + "6052=Tech");

		assertEquals( "IBM", item.i());
		assertEquals( "SMART", item.f());
		assertEquals( "USD", item.l());
		assertEquals( "Tech", item.m());
		assertEquals( "STK;OPT", item.c());
		assertSame( SecurityType.STK, item.k());
		assertTrue( item.b( SecurityType.OPT));
		assertFalse( item.b( SecurityType.FUT));
		assertFalse( item.J());

		item.k( "Q1");
		item.l( "Label");
		item.a( SecurityType.q);
		assertEquals( "Q1", item.q());
		assertEquals( "Label", item.l());
		assertEquals( SecurityType.q.getCode(), item.c());
	}

	@Test
	void expiriesAreListedPerDerivativeType()
	{
		String soh = FixMessageBase.SEPARATOR;
		SimpleGroupItem item = new SimpleGroupItem( "55=IBM" + soh + "167=STK;OPT;FUT" + soh + "6071=OPT=20240119;20240216|FUT=202403"
				+ soh + "6072=OPT=1W;1M;3M");

		assertEquals( "20240119;20240216", item.a( false));
		assertEquals( "1W;1M;3M", item.a( true));
		assertEquals( "202403", item.c( false));
		assertNull( item.c( true));
		assertNull( item.d( false));
	}
}
