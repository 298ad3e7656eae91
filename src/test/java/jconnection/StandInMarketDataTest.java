package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.QuoteRequestOrder;
import jfix.SessionFixMessage;
import jfix.FixTextMessage;
import jfix.SecurityType;

/**
 * Market data from the stand-in server: refused until the farm's challenge is answered with the
 * client's authenticator, then quotes (QuoteRequestOrder) and a subscription whose data moves.
 */
class StandInMarketDataTest
{
	@Test
	void quotesAreRefusedBeforeTheChallengeIsAnswered() throws Exception
	{
		try (StandInConnection client = new StandInConnection())
		{
			client.logOn( StandInConnection.USER, StandInConnection.PASSWORD);
			client.send( quoteRequest());
			SessionFixMessage reject = client.await( m -> !"U".equals( m.getField( 35)));
			assertEquals( "3", reject.getField( 35));
		}
	}

	@Test
	void aSubscribedQuoteMoves() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			client.send( quoteRequest());
			SessionFixMessage quote = client.await( m -> "S".equals( m.getField( 35)));
			assertTrue( Double.parseDouble( quote.getField( 132)) < Double.parseDouble( quote.getField( 133)), "bid below ask");
			client.send( new FixTextMessage( "35=V\u0001262=7\u0001263=1\u0001264=5\u00016008=1001\u0001"));
			SessionFixMessage first = client.await( m -> "W".equals( m.getField( 35)));
			assertEquals( 15, first.getFields().getStrings( 269).size());
			String bid = first.getField( 270);
			client.await( m -> "W".equals( m.getField( 35)) && !bid.equals( m.getField( 270)));
			client.send( new FixTextMessage( "35=V\u0001262=7\u0001263=2\u0001"));
			Thread.sleep( 600);
			client.messages.clear();
			Thread.sleep( 600);
			assertNotEquals( "W", client.messages.isEmpty() ? "" : client.messages.peek().getField( 35));
		}
	}

	private static QuoteRequestOrder quoteRequest()
	{
		QuoteRequestOrder request = new QuoteRequestOrder();
		request.setConid( 1001);
		request.setSecType( SecurityType.STK);
		request.setLocalSymbol( "ACME");
		return request;
	}
}
