package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import trader.tab.TabManager;

/**
 * The bond net price report: a bond's quotes are net while net price is shown, other contracts'
 * stay raw.
 */
class BondNetPriceActionTest
{
	@AfterEach
	void shutdown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aBondIsNetWhileNetPriceIsShownAStockStaysRaw()
	{
		ClientApp app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
		settings.getMarketDataSettings().setShowBondNetPrice(true);
		app.register(TabManager.class, new TabManager());
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		List<String> output = new ArrayList<String>();

		SimulationMgr.selectInstrument(mgr, new Instrument2(5001, "T 2 05/30/30", SecurityType.BOND, "SMART", "USD"));
		assertTrue(mgr.getAction("Simulation 114") instanceof SimulationMgr$114);
		assertTrue(SimulationMgr.executeCommand(mgr, output::add, "Simulation 114"), output.toString());
		SimulationMgr.selectInstrument(mgr, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		assertTrue(SimulationMgr.executeCommand(mgr, output::add, "Simulation 114"), output.toString());

		List<String> reports = new ArrayList<String>();
		for (String line : output) {
			if (line.startsWith("useBondNetPriceSubscription")) {
				reports.add(line);
			}
		}
		assertEquals(2, reports.size(), output.toString());
		assertEquals("useBondNetPriceSubscription for conid:5001  net", reports.get(0));
		assertEquals("useBondNetPriceSubscription for conid:8314  raw", reports.get(1));
	}
}
