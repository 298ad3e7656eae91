package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.partitions.Partition;
import feature.partitions.PartitionManager;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.data.PortfolioWatchdog;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * The open portfolio build action starts the portfolio builder's watchdog on the model it names;
 * the stop action ends the watch.
 */
class WatchdogActionsTest
{
	private final List<String> output = new ArrayList<String>();

	@AfterEach
	void restore()
	{
		PrivateHotkeyAction.setOutput(null);
		PortfolioBuilderApp.getInstance().getDataManager().getWatchdog().stop();
		// the partitions are the process's: the next tests find none
		PartitionManager.getInstance().delete(new AccountSpec("DU5521", "Income"));
		ClientApp.getInstance().shutdown();
	}

	private void run(SimulationMgr mgr, String name, String argument)
	{
		PrivateHotkeyAction action = mgr.getAction(name);
		action.setArgument(argument);
		action.takeAction(ClientApp.getInstance(), null);
	}

	@Test
	void aStartedModelIsWatchedUntilTheWatchdogStops()
	{
		ClientApp.create();
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		PortfolioWatchdog watchdog = PortfolioBuilderApp.getInstance().getDataManager().getWatchdog();

		run(mgr, "Open portfolio build action", "DU5521");
		assertEquals(List.of("Provide input foromat e.g. DU12345;MyPortfolioBuild"), output);
		assertTrue(watchdog.getPartitions().isEmpty());

		output.clear();
		run(mgr, "Open portfolio build action", "DU5521;Income");
		List<Partition> watched = watchdog.getPartitions();
		assertEquals(1, watched.size());
		assertEquals("DU5521", watched.get(0).getAccountSpec().getAccount());
		assertEquals(0, watched.get(0).getPendingOrderCount());
		assertTrue(output.get(0).startsWith("Watchdog started for "), output.toString());

		run(mgr, "Stop watchdog action", "");
		assertTrue(watchdog.getPartitions().isEmpty());
	}
}
