package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

/**
 * Simulation 89: the parameter line goes through the command processor's evaluator and its value
 * (or what is wrong with it) is printed.
 */
class EvaluatorActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theParameterLineIsEvaluated() throws Exception
	{
		ClientApp app = ClientApp.create();
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Simulation 89");
		assertTrue(action instanceof SimulationMgr$89);
		PrivateHotkeyAction.setOutput(output::add);

		action.setArgument("2 * (3 + 4) - 2^3 / 4");
		action.takeAction(app, null);
		action.setArgument("2 +");
		action.takeAction(app, null);

		assertEquals("12", output.get(0), output.toString());
		assertTrue(output.get(1).startsWith("error: missing number"), output.toString());
	}
}
