package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jconnection.Session;

import jfix.SessionFixMessage;
import jfix.FixMessageEvent;

class LightweightPosManagerTest
{
	@Test
	void aPositionResponseFillsTheCacheAndTellsTheAccountsListenerOnce()
	{
		ClientApp app = ClientApp.create();
		// a connection that is not logged in: the subscribers are of session 0
		app.register(Session.class, new Session(() -> null, new Session.Listener() {
			@Override public void onLogin(SessionFixMessage message) {}
			@Override public void onUserMessage(int sessionId, String data) {}
			@Override public void onReject(int sessionId, FixMessageEvent event) {}
		}));
		AccountSpec account = new AccountSpec("U1");
		List<String> heard = new ArrayList<String>();
		LightweightPosManager manager = new LightweightPosManager();

		manager.subscribeAll(Collections.singleton(account), (sessionId, spec) -> heard.add(sessionId + " " + spec.getAccountId()));
		manager.onPositionResponse(new SessionFixMessage(3, "1=U1\u00016008=8314\u000153=100\u00016009=120.5\u0001"));

		assertEquals(List.of("3 U1"), heard);
		assertEquals(1, app.getPositionCache().getPositions(account).size());
		assertEquals(100, app.getPositionCache().getPositions(account).get(0).getPosition());
		assertEquals(3, app.getPositionCache().getSessionId(account));

		// the listener was one-shot; the next response only refreshes the cache
		manager.onPositionResponse(new SessionFixMessage(4, "1=U1\u00016008=8314\u000153=50\u00016009=121\u0001"));
		assertEquals(1, heard.size());
		assertEquals(50, app.getPositionCache().getPositions(account).get(0).getPosition());

		// subscribing again starts from an empty cache
		manager.subscribeAll(Collections.singleton(account), null);
		assertTrue(app.getPositionCache().getPositions(account).isEmpty());
		app.shutdown();
	}
}
