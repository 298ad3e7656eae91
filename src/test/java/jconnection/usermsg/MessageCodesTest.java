package jconnection.usermsg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jconnection.AccountMessageListener;
import jfix.SessionFixMessage;

class MessageCodesTest
{
	@Test
	void messagesReachTheListenerOfTheirType()
	{
		final List<SessionFixMessage> received = new ArrayList<SessionFixMessage>();
		MessageCodes router = new MessageCodes();
		int update = MessageCodes.fromName( "UM");

		router.register( update, new AccountMessageListener()
		{
			@Override
			public boolean accepts( int type) { return true; }

			@Override
			public void onMessage( int type, SessionFixMessage msg) { received.add( msg); }
		});

		SessionFixMessage msg = new SessionFixMessage( "6040=" + update + "\u0001");

		assertEquals( 'U' * 256 + 'M', update);
		assertTrue( router.isSubscribed( update));
		assertFalse( router.isSubscribed( MessageCodes.fromName( "RL")));

		router.handle( update, msg);
		router.handle( MessageCodes.fromName( "RL"), msg);

		assertEquals( 1, received.size());
		assertSame( msg, received.get( 0));
	}
}
