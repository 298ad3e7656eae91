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
		// the partitions are the process's: the next tests find none
		feature.partitions.PartitionManager.getInstance().delete(new AccountSpec("DU8314", "Growth"));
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

	@Test
	void addedPartitionsStandBelowTheAccountWithTheirShares()
	{
		ClientApp.create();
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		AccountSpec core = new AccountSpec("DU4242", "Core");
		try {
			assertTrue(mgr.getAction("add partition") instanceof SimulationMgr$32);
			run(mgr, "add partition", "DU4242;Core;0.25;Income");

			assertEquals(1, output.size(), output.toString());
			assertTrue(output.get(0).startsWith("Partition added: "), output.get(0));
			java.util.List<feature.partitions.Partition> found = new ArrayList<feature.partitions.Partition>();
			feature.partitions.PartitionManager.getInstance().requestPartitions(new feature.partitions.PartitionRequest(core), new jutils.thread.ResultCallback<feature.partitions.Partition>() {
				@Override
				public void onResult(feature.partitions.Partition partition) {
					found.add(partition);
				}
			});
			feature.partitions.Partition parent = found.stream().filter(p -> core.equals(p.getAccountSpec())).findFirst().orElseThrow();
			assertEquals(1, parent.getChildren().size());
			assertEquals("Income", parent.getChildren().get(0).getAccountSpec().getModel());
			assertEquals(0.25, parent.getChildren().get(0).getShare().toDouble(), 1e-12);
		}
		finally {
			feature.partitions.PartitionManager.getInstance().delete(new AccountSpec("DU4242", "Income"));
			feature.partitions.PartitionManager.getInstance().delete(core);
		}
	}
}
