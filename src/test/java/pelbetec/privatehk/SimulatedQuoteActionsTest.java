package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.RecordListener;

import jfix.SecurityType;

import pelbetec.privatehk.SimulationSupport.ContractWindow;

/**
 * The quote simulation actions act on the instrument selected in the window they run from: one
 * gives it a top of book around its last price, the other clears it again.
 */
class SimulatedQuoteActionsTest
{
	@AfterEach
	void shutdown()
	{
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theSelectedInstrumentGetsASimulatedQuoteUntilItIsReset()
	{
		ClientApp app = ClientApp.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		ibm.quote().setLast(120.0);
		int[] published = new int[1];
		ibm.quote().addListener(new RecordListener<Object>() {
			@Override
			public void recordChanged() {
				published[0]++;
			}
		});
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		ContractWindow window = new ContractWindow(ibm);
		assertTrue(mgr.getAction("Simulation 193") instanceof SimulationMgr$193);
		assertTrue(mgr.getAction("Simulation 195") instanceof SimulationMgr$195);

		mgr.getAction("Simulation 193").takeAction(app, window);
		assertEquals(119.99, ibm.quote().bid(), 1e-9);
		assertEquals(120.01, ibm.quote().ask(), 1e-9);
		assertEquals(1, published[0]);

		mgr.getAction("Simulation 195").takeAction(app, window);
		assertFalse(ibm.quote().isLoaded());
		assertEquals(2, published[0]);
	}
}
