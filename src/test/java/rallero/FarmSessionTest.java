package rallero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.MarketDataHub;
import jclient.SubscriptionKey;

import jfix.SecurityType;

import torlerel.TagSession;

class FarmSessionTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	/** A market data update as the farm sends it on the server tag: bid, offer, trade, volume. */
	private static String update(String serverTag, double bid, double ask, double last) {
		return ("35=W|262=" + serverTag + "|55=ACME|6008=1001|268=4|269=0|270=" + bid + "|271=300|1023=1|269=1|270=" + ask
				+ "|271=200|1023=1|269=2|270=" + last + "|271=100|269=B|271=5000|").replace('|', '\u0001');
	}

	@Test
	void anUpdateOnTheSubscriptionsServerTagReachesTheInstrumentsQuoteAndTheMarketData() {
		List<Object> sent = new ArrayList<Object>();
		app.getMarketData().setProcessor(new MarketDataHub.Processor() {
			@Override
			public void send(Instrument2 contract, MarketDataType type, TopQuote topQuote, String statusText, String statusTooltip) {
				sent.add(contract);
				sent.add(type);
			}

			@Override
			public void send(TagSession session, MarketDataType type, String statusText, String statusTooltip) {
				sent.add(session);
			}
		});
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		List<Object> published = new ArrayList<Object>();
		acme.quote().addListener(new jclient.record.RecordListener<Object>() {
			@Override
			public void recordChanged() {
				published.add(acme.quote());
			}
		});
		SubscriptionKey key = app.getMarketDataFarm().subscribe(acme, MarketDataType.TOP);

		app.processMessage(update(key.text(), 99.5, 99.75, 99.6));

		assertEquals(99.5, acme.quote().getBid());
		assertEquals(99.75, acme.quote().getAsk());
		assertEquals(99.6, acme.quote().getLastPrice());
		assertEquals(1, published.size());
		assertEquals(List.of(acme, MarketDataType.TOP), sent);
		assertSame(MarketDataType.TOP, acme.getTickState().getDataType(key));
		assertEquals(0.01, acme.getTickState().getMinTick(key));
	}

	@Test
	void anEndedSubscriptionGetsNoQuoteAndIsNotMadeAgain() {
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		FarmSession farm = app.getMarketDataFarm();
		SubscriptionKey key = farm.subscribe(acme, MarketDataType.TOP);
		farm.unsubscribe(key);

		app.processMessage(update(key.text(), 99.5, 99.75, 99.6));
		app.processMessage(update(key.text(), 99.5, 99.75, 99.6));

		assertFalse(acme.quote().isLoaded());
		assertNull(farm.getService().getEntry(key));
	}

	@Test
	void aClosedSubscriptionGetsNoQuoteAndIsMadeAgain() {
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		FarmSession farm = app.getMarketDataFarm();
		SubscriptionKey key = farm.subscribe(acme, MarketDataType.TOP);
		farm.getService().close(key);

		app.processMessage(update(key.text(), 99.5, 99.75, 99.6));

		assertFalse(acme.quote().isLoaded());
		assertFalse(farm.getService().getEntry(key).isClosed());
		app.processMessage(update(key.text(), 99.5, 99.75, 99.6));
		assertTrue(acme.quote().isLoaded());
	}

	@Test
	void aDepthSubscriptionsLevelsFillTheBookInLevelOrderAndATopSubscriptionLeavesItAlone() {
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		FarmSession farm = app.getMarketDataFarm();
		SubscriptionKey top = farm.subscribe(acme, MarketDataType.TOP);
		app.processMessage(update(top.text(), 99.5, 99.75, 99.6));
		assertEquals(0, acme.getDepthModel().bidSize());

		SubscriptionKey deep = farm.subscribe(acme, MarketDataType.DEEP, 2);
		app.processMessage(("35=W|262=" + deep.text() + "|268=4|269=0|270=99.4|271=500|1023=2|269=0|270=99.5|271=300|1023=1"
				+ "|269=1|270=99.75|271=200|1023=1|269=1|270=99.85|271=400|1023=2|").replace('|', '\u0001'));

		assertEquals(2, acme.getDepthModel().bidSize());
		assertEquals(99.5, acme.getDepthModel().bidPrice(0));
		assertEquals(99.4, acme.getDepthModel().bidPrice(1));
		assertEquals(500, acme.getDepthModel().levels(true).get(1)[1]);
		assertEquals(99.85, acme.getDepthModel().askPrice(1));
		// the top of the book goes into the quote as well
		assertEquals(99.5, acme.quote().getBid());
		assertEquals(300, acme.quote().getBidSize());
	}
}
