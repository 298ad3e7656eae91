package feature.diagnostics.marketdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.SubscriptionKey;

import jfix.SecurityType;

import rallero.TopQuote;

class PendingSubscriptionsNodeTest {

	@AfterEach
	void shutdown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aSubscriptionIsPendingUntilItsFirstDataCame() {
		ClientApp app = ClientApp.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		SubscriptionKey key = app.getMarketDataFarm().getService().add(ibm, MarketDataType.TOP, TopQuote.BID_ASK, 1);
		PendingSubscriptionsNode node = new PendingSubscriptionsNode();

		node.populate();
		assertEquals(1, node.getChildCount());
		String label = node.getChildAt(0).toString();
		assertTrue(label.startsWith(key.text() + " type:TOP topQuote:BID_ASK recipient:"), label);

		ibm.getMarketDataState().update(key, 0.01, MarketDataType.TOP, TopQuote.BID_ASK);
		node.populate();
		assertEquals(0, node.getChildCount());
	}
}
