package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.partitions.PartitionManager;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * The build-trees action prints the partition tree of the account it is given, then ends; the
 * delete partition action takes the current account's partition out of it.
 */
class PartitionTreeActionTest
{
	private final List<String> output = new ArrayList<String>();

	@AfterEach
	void restoreOutput()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
		// the partitions are the process's: the next tests find none
		PartitionManager.getInstance().delete(new AccountSpec("DU8314", "Growth"));
		PartitionManager.getInstance().delete(new AccountSpec("DU7777"));
	}

	@Test
	void theTreeOfTheGivenAccountIsPrinted()
	{
		ClientApp.create();
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		PrivateHotkeyAction open = mgr.getAction("Open partition action");
		open.setArgument("DU8314;Growth");
		open.takeAction(ClientApp.getInstance(), null);
		output.clear();

		PrivateHotkeyAction trees = mgr.getAction("Simulation 34");
		assertTrue(trees instanceof SimulationMgr$34);
		trees.setArgument("DU8314");
		trees.takeAction(ClientApp.getInstance(), null);

		assertEquals("Start building trees.", output.get(0));
		assertTrue(output.stream().anyMatch(line -> line.contains("Partition[") && line.contains("DU8314")), output.toString());
		assertEquals("Finished building trees.", output.get(output.size() - 1));
	}

	private boolean listsAccountPartition()
	{
		return output.stream().anyMatch(text -> text.lines().anyMatch(line -> line.matches("Partition\\[\\d+ DU7777\\]")));
	}

	@Test
	void aDeletedPartitionLeavesTheTree()
	{
		ClientApp app = ClientApp.create();
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		PrivateHotkeyAction open = mgr.getAction("Open partition action");
		open.setArgument("DU7777");
		open.takeAction(app, null);
		app.getAccounts().select(new AccountSpec("DU7777"));
		PrivateHotkeyAction trees = mgr.getAction("Simulation 34");
		assertTrue(trees instanceof SimulationMgr$34);
		trees.setArgument("DU7777");
		trees.takeAction(app, null);
		assertTrue(listsAccountPartition(), output.toString());

		PrivateHotkeyAction delete = mgr.getAction("Delete partition action");
		assertTrue(delete instanceof DeletePartitionAction);
		delete.takeAction(app, null);

		output.clear();
		trees.takeAction(app, null);
		assertFalse(listsAccountPartition(), output.toString());
	}
}
