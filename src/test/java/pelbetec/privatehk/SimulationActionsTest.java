package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.DepthRecord;

import jconnection.service.ServiceType;

import jfix.SecurityType;

import jmarketrules.MarketRules;

import trader.tab.TabManager;

/**
 * Simulation actions run through the simulation manager: the depth simulation feeds the selected
 * instrument a made-up book, only in simulated trading; the routing action loads a routing table
 * from the work directory and saves the one in use back.
 */
class SimulationActionsTest
{
	@AfterEach
	void shutdown()
	{
		System.clearProperty("jclient.install.dir");
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aSimulatedBookFillsTheSelectedInstrumentsDepthInSimulatedTradingOnly()
	{
		ClientApp app = ClientApp.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		ibm.setMarketRules(MarketRules.DEFAULT);
		app.register(TabManager.class, new TabManager() {
			@Override
			public Instrument2 getCurrentInstrument()
			{
				return ibm;
			}
		});
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		assertTrue(mgr.getAction("Simulation 215") instanceof SimulationMgr$215);

		assertTrue(mgr.run("Simulation 215", ""));
		assertEquals(0, ibm.getDepthModel().bidSize());

		app.setSimulated(true);
		assertTrue(mgr.run("Simulation 215", ""));

		DepthRecord depth = ibm.getDepthModel();
		assertEquals(3, ibm.getRecord().getDepthState().getBidCount());
		assertEquals(3, ibm.getRecord().getDepthState().getAskCount());
		assertEquals(10.0, depth.bidPrice(0), 1e-9);
		assertEquals(8.0, depth.bidPrice(2), 1e-9);
		assertEquals(11.0, depth.askPrice(0), 1e-9);
		assertEquals(13.0, depth.askPrice(2), 1e-9);
	}

	@Test
	void aLoadedRoutingTableIsUsedAndSavedBack(@TempDir File dir) throws Exception
	{
		System.setProperty("jclient.install.dir", dir.getPath());
		ClientApp app = ClientApp.create();
		File table = new File(dir, "hmds.routing.txt");
		Files.writeString(table.toPath(), "farm1=STK,OPT\nfarm2=FUT\n");
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		assertTrue(mgr.getAction("Loading and saving routing tables") instanceof SimulationMgr$106);

		assertTrue(mgr.run("Loading and saving routing tables", "L:HMDS"));
		assertEquals("farm1=STK,OPT\nfarm2=FUT", app.getRoutingMgr().getRouting(ServiceType.HISTORICAL_DATA));
		assertEquals("", app.getRoutingMgr().getRouting(ServiceType.MARKET_DATA));

		assertTrue(table.delete());
		assertTrue(mgr.run("Loading and saving routing tables", "S:HMDS"));
		assertEquals("farm1=STK,OPT\nfarm2=FUT", Files.readString(table.toPath(), StandardCharsets.UTF_8));
	}
}
