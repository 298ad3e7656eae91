package feature.diagnostics.esignal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import rallero.ESignalClient;

class Level1GroupTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void oneSortedGroupForEachSubscribedSymbolWithItsContracts() {
		ESignalClient.ItemCache cache = app.getESignalClient().getMarketDataCache();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 ibmArca = new Instrument2(8315, "IBM", SecurityType.STK, "ARCA", "USD");
		Instrument2 aapl = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");
		cache.addLevel1Item("ibm", ibm);
		cache.addLevel1Item("ibm", ibmArca);
		cache.addLevel1Item("AAPL", aapl);
		cache.addLevel1Item("MSFT", aapl);
		cache.removeLevel1Item("MSFT", aapl);

		Level1Group group = new Level1Group(null);
		group.populate();

		assertEquals(2, group.getChildCount());
		assertEquals("AAPL", group.getChildAt(0).toString());
		assertEquals("ibm", group.getChildAt(1).toString());
		assertEquals(2, group.getChildAt(1).getChildCount());
	}
}
