package pelbetec.privatehk;

import static jclient.StandInSupport.close;
import static jclient.StandInSupport.waitFor;
import static jclient.StandInSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jconnection.StandInConnection;

import jfix.SecurityType;

import lannovio.MarketDepthPanel;

import torlerel.DeepBookHistory;
import torlerel.DeepBookPoint;
import torlerel.MuniDeepBookData;

import trader.tab.TabManager;

/**
 * The deep book simulations at the stand-in server: the levels of the asked side of the
 * contract's book go into its quote record's deep book, and its book window shows.
 */
class DeepBookActionsTest
{
	@Test
	void theAskedLevelsOfTheAskSideGoIntoTheDeepBook() throws Exception {
		try (StandInConnection client = StandInConnection.logOn()) {
			ClientApp app = client.app;
			belvalio.Settings settings = new belvalio.Settings();
			app.register(belvalio.Settings.class, settings);
			app.register(TabManager.class, new TabManager());
			settings.getWorkspaces().applyFontSettings(app);
			Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
			SimulationMgr mgr = new SimulationMgr();
			mgr.initialize();
			SimulationMgr.selectInstrument(mgr, acme);
			PrivateHotkeyAction action = mgr.getAction("Simulation 112");
			assertTrue(action instanceof SimulationMgr$112);
			action.setArgument("3");
			// what the program's session listener does with each message it reads
			AtomicBoolean reading = new AtomicBoolean(true);
			Thread reader = new Thread(() -> {
				while (reading.get()) {
					try {
						app.processMessage(client.await(m -> true).getRawText());
					} catch (InterruptedException | AssertionError e) {
						return;
					}
				}
			});
			reader.setDaemon(true);
			reader.start();

			SwingUtilities.invokeAndWait(() -> action.takeAction(app, null));

			// the stand-in streams five levels a side: three of the asks are kept, best (lowest) first
			List<DeepBookPoint> asks = waitFor(() -> {
				DeepBookHistory book = acme.quote().getQuoteRecord().getDeepBook();
				return book == null || book.getPoints(MuniDeepBookData.Type.ASK).isEmpty() ? null : book.getPoints(MuniDeepBookData.Type.ASK);
			});
			assertEquals(3, asks.size());
			assertTrue(asks.get(0).getPrice() < asks.get(2).getPrice());
			assertTrue(asks.get(0).getSize() > 0);
			assertTrue(acme.quote().getQuoteRecord().getDeepBook().getPoints(MuniDeepBookData.Type.BID).isEmpty());
			// and the contract's book window is shown
			MarketDepthPanel shown = waitFor(() -> window(MarketDepthPanel.class));
			close(shown);
			reading.set(false);
		}
	}
}
