package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import trader.tab.TabManager;

/**
 * The fundamentals simulation asks the fundamentals fetcher for the current page's contract and
 * writes what comes back; only stocks have fundamentals.
 */
class FundamentalsActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void shutdown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aFutureOfThePageGetsTheStocksOnlyWarning()
	{
		ClientApp app = ClientApp.create();
		Instrument2 es = new Instrument2(495512, "ES", SecurityType.FUT, "GLOBEX", "USD", "20261218", 0, null, 50, null);
		app.register(TabManager.class, new TabManager() {
			@Override
			public Instrument2 getCurrentInstrument() {
				return es;
			}
		});
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		assertTrue(mgr.getAction("Simulation 227") instanceof SimulationMgr$227);

		mgr.getAction("Simulation 227").takeAction(app, null);

		assertEquals(List.of("Basic fundamentals of 495512: warning Only Stocks are supported"), output);
	}
}
