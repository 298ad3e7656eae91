package feature.diagnostics.esignal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import rallero.esignal.FeedType;

class Level2GroupTest {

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
	void theArcaGroupListsTheSymbolsOfItsFeedOnly() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "ARCA", "USD");
		Instrument2 aapl = new Instrument2(265598, "AAPL", SecurityType.STK, "ARCA", "USD");
		app.getESignalClient().getMarketDataCache().addLevel2Item(FeedType.STANDARD, "IBM", ibm);
		app.getESignalClient().getMarketDataCache().addLevel2Item(FeedType.STANDARD, "AAPL", aapl);
		app.getESignalClient().getMarketDataCache().addLevel2Item(FeedType.PREMIUM, "MSFT", aapl);

		Level2Group group = new Level2Group(null);
		group.refreshAll();

		assertEquals("ARCA", group.getChildAt(0).toString());
		assertEquals(2, group.getChildAt(0).getChildCount());
		assertEquals("AAPL", group.getChildAt(0).getChildAt(0).toString());
	}
}
