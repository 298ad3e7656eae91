package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

class FixAccountAdditionResponseTest
{
	private static SessionFixMessage message( String text)
	{
		return new SessionFixMessage( text.replace( '|', FixMessageBase.SOH));
	}

	@Test
	void anAddedAccountIsRegisteredWithTheSession()
	{
		ClientApp app = ClientApp.create();
		try
		{
			FixAccountAdditionResponse response = new FixAccountAdditionResponse(
					message( "35=UA|34=12|58=ok|6095=U123|6096=alias|6662=Main|8092=A;B|8056=detail|"));
			assertFalse( response.isFailed());
			assertEquals( 12, response.getSequence());
			assertEquals( "U123", response.getAccount().getAccount());
			assertEquals( "detail", response.getDetail());
			assertEquals( 2, response.getFlags().size());
			assertSame( response.getAccount(), app.getSessionService().getAccount( "U123"));
			assertEquals( "U123", app.getSessionService().resolveAccount( "alias"));

			FixAccountAdditionResponse blank = new FixAccountAdditionResponse( message( "35=UA|58=no account|6095= |"));
			assertTrue( blank.isFailed());
			assertNull( blank.getAccount());
			assertEquals( "FixAccountAdditionResponse  error no account", blank.toString());
		}
		finally
		{
			app.shutdown();
		}
	}
}
