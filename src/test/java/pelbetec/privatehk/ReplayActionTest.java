package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;

import jfix.SecurityType;

import rallero.TopQuote;

/**
 * The replay simulation: the ticks recorded for the contracts that the filter names go into
 * their quotes again, in the order they were recorded.
 */
class ReplayActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	private static void tick(Instrument2 instrument, double bid, double ask)
	{
		OptionQuote quote = instrument.quote();
		quote.setBid(bid);
		quote.setAsk(ask);
		quote.publish();
	}

	@Test
	void theRecordedTicksOfTheFilteredContractsAreReplayed() throws Exception
	{
		ClientApp app = ClientApp.create();
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		Instrument2 bolt = new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD");
		app.getContractCache().put(acme);
		app.getContractCache().put(bolt);
		app.marketDataRecorder().record(List.of(1001, 1002), 300, TopQuote.BID_ASK);
		tick(acme, 10.0, 10.2);
		tick(acme, 10.1, 10.3);
		tick(bolt, 45.0, 45.5);
		tick(acme, 9.0, 9.5);
		tick(bolt, 40.0, 40.5);
		// once the recording has ended the quotes move on unrecorded
		Thread.sleep(400);
		tick(acme, 1.0, 1.1);
		assertEquals(5, app.getRecorder().getTickStore().getEntries().size());
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Simulation 108");
		assertTrue(action instanceof SimulationMgr$108);
		PrivateHotkeyAction.setOutput(output::add);
		action.setArgument("acme");

		action.takeAction(app, null);

		long end = System.currentTimeMillis() + 5000;
		while (!output.contains("3 recorded entries replayed")) {
			assertTrue(System.currentTimeMillis() < end, output.toString());
			Thread.sleep(20);
		}
		// ACME ends at its last recorded tick; BOLT is left as it was
		assertEquals(9.0, acme.quote().getBid(), 1e-9);
		assertEquals(9.5, acme.quote().getAsk(), 1e-9);
		assertEquals(40.0, bolt.quote().getBid(), 1e-9);
	}
}
