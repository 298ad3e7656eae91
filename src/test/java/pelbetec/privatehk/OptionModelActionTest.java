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

import optionmodel.EquityOptionModel;

/**
 * Simulation 88: the option model of the conid is subscribed through the option model service;
 * each calculation is written with the interval since the last, one over the maximum flagged. A
 * contract without an option model ends the subscription.
 */
class OptionModelActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theOptionModelsCalculationsAreWritten() throws Exception
	{
		ClientApp app = ClientApp.create();
		Instrument2 option = new Instrument2(7001, "IBM", SecurityType.OPT, "SMART", "USD", "20261218", 150, "C", 100, null);
		app.getContractCache().put(option);
		app.getContractCache().put(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Simulation 88");
		assertTrue(action instanceof SimulationMgr$88);
		PrivateHotkeyAction.setOutput(output::add);

		action.setArgument("7001;5");
		action.takeAction(app, null);
		Thread.sleep(20);
		option.model().calculate(EquityOptionModel.CalculationMode.DIRECT);
		action.setArgument("8314");
		action.takeAction(app, null);

		assertEquals("Option model of IBM calculated", output.get(0), output.toString());
		assertTrue(output.get(1).startsWith("Option model of IBM calculated again after ") && output.get(1).endsWith("(more than 5 ms)"), output.toString());
		assertEquals("No option model to subscribe to", output.get(2), output.toString());
	}
}
