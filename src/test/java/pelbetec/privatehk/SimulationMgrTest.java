package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The simulation manager creates the simulation actions, and an action runs with the argument and
 * output the manager hands it.
 */
class SimulationMgrTest
{
	private final List<String> output = new ArrayList<String>();

	@AfterEach
	void restoreOutput()
	{
		PrivateHotkeyAction.setOutput(null);
	}

	@Test
	void anAccountRequestWithoutAccountsOnlyAsksForThem()
	{
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Simulation 2");
		assertNotNull(action);
		assertTrue(mgr.getActionNames().contains("Simulation 2"));

		PrivateHotkeyAction.setOutput(output::add);
		action.setArgument("   ");
		action.takeAction(null, null);

		assertEquals(List.of("Enter comma separated list of accounts"), output);
	}

	@Test
	void anUnknownActionIsNotRun()
	{
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();

		assertFalse(mgr.run("No such simulation", "x"));
	}
}
