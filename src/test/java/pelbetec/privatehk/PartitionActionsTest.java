package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * A partition opened by the open partition action is listed by the partition request of its
 * account, and only by that account's.
 */
class PartitionActionsTest
{
	private final List<String> output = new ArrayList<String>();

	@AfterEach
	void restoreOutput()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	private void run(SimulationMgr mgr, String name, String argument)
	{
		PrivateHotkeyAction action = mgr.getAction(name);
		action.setArgument(argument);
		action.takeAction(ClientApp.getInstance(), null);
	}

	@Test
	void anOpenedPartitionIsListedForItsAccount()
	{
		ClientApp app = ClientApp.create();
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);

		run(mgr, "Open partition action", "DU8314;Growth");
		assertEquals(1, output.size());
		assertTrue(output.get(0).startsWith("Partition event: "), output.get(0));

		output.clear();
		app.getAccounts().select(new AccountSpec("DU8314"));
		run(mgr, "Simulation 3", "");
		assertEquals(2, output.size(), output.toString());
		assertTrue(output.get(0).contains("DU8314") && output.get(0).contains("Growth"), output.get(0));
		assertTrue(output.get(1).startsWith("1 partition(s) for "), output.get(1));

		output.clear();
		app.getAccounts().select(new AccountSpec("DU9999"));
		run(mgr, "Simulation 3", "");
		assertEquals(List.of("0 partition(s) for PartitionRequest[" + new AccountSpec("DU9999").getLabel() + " {}]"), output);
	}
}
