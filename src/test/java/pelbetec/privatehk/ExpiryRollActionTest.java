package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import twslaunch.jutils.ExpiryDates;

/**
 * The expiry simulation gives every ES future of the session the expiry one month out, and says so
 * when there is none.
 */
class ExpiryRollActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void shutdown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theEsFuturesGetTheNewExpiry()
	{
		ClientApp app = ClientApp.create();
		Instrument2 es = new Instrument2(495512, "ES", SecurityType.FUT, "GLOBEX", "USD", "20260320", 0, null, 50, null);
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		app.getContractCache().put(es);
		app.getContractCache().put(ibm);
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		assertTrue(mgr.getAction("Simulation 165") instanceof SimulationMgr$165);

		mgr.getAction("Simulation 165").takeAction(app, null);

		assertEquals(ExpiryDates.newExpiry(), es.expiry());
		assertNull(ibm.expiry());
		assertTrue(output.stream().anyMatch(line -> line.endsWith("new expiry=" + ExpiryDates.newExpiry())), output.toString());
		assertTrue(output.stream().noneMatch(line -> line.contains("No ES FUT")), output.toString());
	}
}
