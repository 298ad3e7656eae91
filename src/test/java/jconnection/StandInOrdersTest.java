package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jfix.SessionFixMessage;
import jfix.FixTextMessage;
import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;
import jmarketrules.TickRules;

/**
 * Orders against the stand-in server, through the client's OrderRequest: a market order fills
 * and changes the position; a limit order away from the market rests until it is cancelled.
 */
class StandInOrdersTest
{
	private static final Instrument2 ACME = new Instrument2( 1001, "ACME", SecurityType.STK, "SMART", "USD");

	@Test
	void aMarketOrderFillsAndChangesThePosition() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			client.send( new OrderRequest( StandInConnection.ACCOUNT, "100", "MKT", ACME, new TickRules( 0.01), Double.MAX_VALUE, OrderFormatter.BUY, -1, null));
			SessionFixMessage fill = client.await( m -> "8".equals( m.getField( 35)) && "2".equals( m.getField( 39)));
			assertEquals( "100", fill.getField( 32));
			assertEquals( "0", fill.getField( 151));
			SessionFixMessage positions = client.awaitUser( 38);
			assertEquals( "1001", positions.getField( 6008));
			assertEquals( "100", positions.getField( 53));
			assertEquals( Double.parseDouble( fill.getField( 31)), Double.parseDouble( positions.getField( 6009)), 1e-9);
		}
	}

	@Test
	void aLimitOrderAwayFromTheMarketRestsUntilCancelled() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			client.send( new OrderRequest( StandInConnection.ACCOUNT, "10", "LMT", ACME, new TickRules( 0.01), 1.00, OrderFormatter.BUY, -1, null));
			SessionFixMessage working = client.await( m -> "8".equals( m.getField( 35)));
			assertEquals( "0", working.getField( 39));
			assertEquals( "10", working.getField( 151));
			client.send( new FixTextMessage( "35=F\u000137=" + working.getField( 37) + "\u0001"));
			SessionFixMessage cancelled = client.await( m -> "8".equals( m.getField( 35)));
			assertEquals( "4", cancelled.getField( 39));
			client.send( new FixTextMessage( "35=F\u000137=" + working.getField( 37) + "\u0001"));
			assertEquals( "9", client.await( m -> !"U".equals( m.getField( 35))).getField( 35));
		}
	}
}
