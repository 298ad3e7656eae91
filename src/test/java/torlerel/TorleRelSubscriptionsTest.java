package torlerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.FrozenDataFlag;

import jconnection.Session;

import jfix.SessionFixMessage;
import jfix.FixMessageEvent;
import jfix.SecurityType;

class TorleRelSubscriptionsTest {

	private ClientApp app;
	private Instrument2 stock;

	@BeforeEach
	void setUp() {
		app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		settings.getMarketDataSettings().setShowFrozenMarketData(true);
		app.register(belvalio.Settings.class, settings);
		// a session that is not logged in: records are not streamed
		app.register(Session.class, new Session(() -> null, new Session.Listener() {
			@Override public void onLogin(SessionFixMessage message) {}
			@Override public void onUserMessage(int sessionId, String data) {}
			@Override public void onReject(int sessionId, FixMessageEvent event) {}
		}));
		stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		stock.getRecord().getFlags().set(FrozenDataFlag.class, true);
	}

	@AfterEach
	void tearDown() {
		app.shutdown();
	}

	@Test
	void listenersOfOneContractShareOneRecordListenerAndHearItsState() {
		TorleRelSubscriptions subscriptions = new TorleRelSubscriptions();
		List<Boolean> first = new ArrayList<Boolean>();
		List<Boolean> second = new ArrayList<Boolean>();
		BooleanStateListener one = first::add;
		BooleanStateListener two = second::add;

		subscriptions.subscribe(stock, one);
		subscriptions.subscribe(stock, two);
		assertEquals(1, stock.getRecord().listenersOf(GenericTick.SNAPSHOT).size());
		assertEquals(List.of(false), second);

		subscriptions.dispatchState(stock, true);
		assertEquals(List.of(true), first);
		assertEquals(List.of(false, true), second);
		assertTrue(stock.getRecord().getMarketRecord(jclient.record.KeepAlivePreference.AS_IS).isSnapshot());

		subscriptions.unsubscribe(stock, one, true);
		subscriptions.unsubscribe(stock, two, true);
		assertEquals(0, stock.getRecord().listenersOf(GenericTick.SNAPSHOT).size());
	}
}
