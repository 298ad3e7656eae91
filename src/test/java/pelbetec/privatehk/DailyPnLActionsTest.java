package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.pnl.DailyPnLMgr;
import feature.pnl.PnLDataSource;
import feature.selector.FeatureFlags;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * The daily P&L simulation (272) sets the prices at midnight of the current account's daily P&L
 * request, reached through the daily P&L service that the start registers; without the daily P&L
 * feature it changes nothing.
 */
class DailyPnLActionsTest
{
	@AfterEach
	void shutdown()
	{
		ClientApp.getInstance().shutdown();
	}

	@Test
	void newPricesAtMidnightGoToTheCurrentAccountsRequestOnlyWithTheFeature()
	{
		ClientApp app = ClientApp.create();
		DailyPnLMgr pnl = (DailyPnLMgr) app.getServices().getService("DailyPnLMgr");
		app.register(DailyPnLMgr.class, pnl);
		AccountSpec account = new AccountSpec("DU100001");
		app.getAccounts().select(account);
		pnl.request(account);
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		assertTrue(mgr.getAction("Simulation 272") instanceof SimulationMgr$272);

		assertTrue(mgr.run("Simulation 272", "8314,101.5;265598,20"));
		PnLDataSource source = pnl.getDataSource(account);
		assertEquals(101.5, source.getPriceAtMidnight(8314), 1e-9);
		assertEquals(20.0, source.getPriceAtMidnight(265598), 1e-9);

		app.getFeatures().getFeatures().getFeature(FeatureFlags.DAILY_PNL).setEnabled(false);
		assertTrue(mgr.run("Simulation 272", "8314,99"));
		assertEquals(101.5, source.getPriceAtMidnight(8314), 1e-9);
	}
}
