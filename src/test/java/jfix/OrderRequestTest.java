package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import jclient.Instrument2;

import jmarketrules.TickRules;

import org.junit.jupiter.api.Test;

class OrderRequestTest
{
	@Test
	void symbolOrderIsSentAtTheMarketOnTheDefaultSide()
	{
		OrderRequest request = new OrderRequest( "DU1", "100", "MKT", "IBM", new TickRules( 0.01), -1, null);
		FixMessageFields fields = new FixMessageFields( request.toMessage());

		assertEquals( "D", fields.getString( 35));
		assertEquals( "DU1", fields.getString( 1));
		assertEquals( "IBM", fields.getString( 55));
		assertEquals( "1", fields.getString( 54));
		assertEquals( "100", fields.getString( 38));
		assertEquals( "MKT", fields.getString( 40));
		assertNull( fields.getString( 44));
		assertNull( fields.getString( 6106));
	}

	@Test
	void instrumentOrderPriceIsRoundedToTheTick()
	{
		OrderRequest request = new OrderRequest( "DU1", "5", "LMT", Instrument2.NONE, new TickRules( 0.05), 10.037,
				OrderFormatter.SELL, 7, null);
		FixMessageFields fields = new FixMessageFields( request.toMessage());

		assertEquals( 10.05, request.getPrice(), 1e-9);
		assertEquals( "10.05", fields.getString( 44));
		assertEquals( "2", fields.getString( 54));
		assertEquals( "7", fields.getString( 6106));
	}

	@Test
	void scaleOrderTakesItsSideFromTheActionText()
	{
		OrderRequest request = new OrderRequest( "K1", 5, "0.5", 200, "sell");
		FixMessageFields fields = new FixMessageFields( request.toMessage());

		assertSame( OrderFormatter.SELL, request.getSide());
		assertEquals( "K1", fields.getString( 37));
		assertEquals( "5", fields.getString( 6124));
		assertEquals( "0.5", fields.getString( 6125));
		assertSame( OrderFormatter.NONE, OrderFormatter.fromText( "HOLD"));
	}
}
