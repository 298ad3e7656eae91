package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jfix.FixMessage;
import jfix.SessionFixMessage;
import jfix.FixTag;
import jfix.SecDefRequest;
import jfix.SecurityType;

/**
 * Contract lookups against the stand-in server, through the client's SecDefRequest: an option
 * chain comes back a definition a contract (each one read by the client's FixMessage as the
 * answer to the request), an unknown symbol as "none found".
 */
class StandInContractsTest
{
	@Test
	void theOptionChainComesBackAndAnUnknownSymbolFindsNone() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			SecDefRequest request = new SecDefRequest( "ACME", SecurityType.OPT, "", 0);
			client.send( request);
			SessionFixMessage first = client.await( m -> "d".equals( m.getField( 35)));
			FixMessage definition = new FixMessage( first.getText());
			assertEquals( Integer.toString( request.getRequestId()), definition.getRequestKey());
			assertEquals( new FixTag( SecurityType.OPT, "ACME"), definition.getTags()[0]);
			int count = Integer.parseInt( first.getField( 393));
			List<String> strikes = new ArrayList<>( List.of( first.getField( 202) + first.getField( 201)));
			for (int i = 1; i < count; i++)
			{
				SessionFixMessage next = client.await( m -> "d".equals( m.getField( 35)));
				strikes.add( next.getField( 202) + next.getField( 201));
			}
			assertEquals( 10, strikes.size());
			assertEquals( 10, strikes.stream().distinct().count());
			assertEquals( "OPT", first.getField( 167));
			client.send( new SecDefRequest( "NOSUCH", SecurityType.STK, "", 0));
			assertEquals( "6", client.await( m -> "d".equals( m.getField( 35))).getField( 323));
		}
	}
}
