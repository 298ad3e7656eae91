package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import jfix.AccountRecord;

class SessionTest
{
	@Test
	void readsAccountAndGrantsFromTheApplication()
	{
		ClientApp app = ClientApp.create();
		Session session = new Session(app);
		assertNull(session.getAccountId());
		assertFalse(session.isAdvisorAccount() || session.isMultiAccount());

		app.register(AccountRecord.class, new AccountRecord("U123", "ID123", null, null, null, null, null, null, null, null, "Main",
				null, null, null, null, "USD", null, null, null, Collections.<String>emptySet(), true, true));
		app.setFlag(ClientApp.Flag.ADVISOR, true);
		app.setFlag(ClientApp.Flag.CLEARING_LOCKED, true);
		assertEquals("ID123", session.getAccountId());
		assertEquals("U123", session.getAccountName());
		assertTrue(session.isAdvisorAccount());
		assertTrue(session.isRestrictedClearing());
		app.shutdown();
	}

	@Test
	void sharesTheConnectionStateWithTheApplication()
	{
		ClientApp app = ClientApp.create();
		Session session = new Session(app);
		session.setConnected(true);
		assertTrue(app.isConnected());
		assertTrue(ClientApp.isLoggedIn());
		ClientApp.setConnected(app, false);
		assertFalse(session.isConnected());
		app.shutdown();
	}
}
