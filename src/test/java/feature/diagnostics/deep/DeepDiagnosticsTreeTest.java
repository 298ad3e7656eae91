package feature.diagnostics.deep;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.SubscriptionKey;

import jfix.SecurityType;

class DeepDiagnosticsTreeTest {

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

	@Test
	void theTreeListsTheInstrumentsWithNetPriceDepthAndWhatTheFarmSent() throws Exception {
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		Instrument2 other = new Instrument2(1002, "OTHR", SecurityType.STK, "SMART", "USD");
		SubscriptionKey key = app.getMarketDataFarm().subscribe(acme, MarketDataType.NET_DEEP);
		app.getMarketDataFarm().subscribe(other, MarketDataType.TOP);
		app.processMessage(("35=W|262=" + key.text() + "|55=ACME|6008=1001|268=1|269=0|270=99.5|271=300|").replace('|', '\u0001'));

		DeepDiagnosticsTree tree = new DeepDiagnosticsTree();
		SwingUtilities.invokeAndWait(() -> { });

		NetPriceDeepGroup group = DeepDiagnosticsTree.getNetPriceGroup(tree);
		assertEquals(1, group.getChildCount());
		// the item shows the plain depth's status (none came), the subscription that carries the depth, and its net prices
		assertEquals("1001@ACME@ SMART NONE " + key + "(NetPx)", group.getChildAt(0).toString());
	}
}
