package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.record.SnapshotDataPermissions;

import jfa.AllocationSource;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;

import jmarketrules.MarketRules;

/**
 * The simulation actions on the depth of the selected contract and on the advisor's groups: a
 * made-up depth update reaches the contract's quote, a deep data request goes to the farm only
 * while the contract's data is permitted, the fake group addition fills the test group, and the
 * simulation's trigger runs the test run's hooks.
 */
class DepthAndAccountActionsTest extends SimulationSupport
{
	@BeforeEach
	void defaultRules()
	{
		ibm.setMarketRules(MarketRules.DEFAULT);
	}

	@Test
	void aSimulatedDepthUpdateSetsTheQuoteInTicks()
	{
		double tick = ibm.getMarketRules().getMinTick();
		assertTrue(mgr.getAction("Simulation 190") instanceof SimulationMgr$190);

		mgr.getAction("Simulation 190").takeAction(app, new ContractWindow(ibm));

		assertEquals(100000 * tick, ibm.quote().getBidPrice(), 1e-9);
		assertEquals(120000 * tick, ibm.quote().getAskPrice(), 1e-9);
		assertEquals(150 * tick, ibm.quote().getLastPrice(), 1e-9);
		assertEquals(250 * tick, ibm.quote().closePrice(), 1e-9);
	}

	@Test
	void deepDataIsRequestedOnlyWhileTheContractsDataIsPermitted()
	{
		assertTrue(mgr.getAction("Simulation 156") instanceof SimulationMgr$156);
		app.getPermissionStore().update(ibm, SnapshotDataPermissions.NOT_PERMITTED);
		mgr.getAction("Simulation 156").takeAction(app, new ContractWindow(ibm));
		assertFalse(app.getMarketDataSubscriptions().getInstruments(MarketDataType.DEEP).contains(ibm));

		app.getPermissionStore().update(ibm, SnapshotDataPermissions.REALTIME);
		mgr.getAction("Simulation 156").takeAction(app, new ContractWindow(ibm));
		assertTrue(app.getMarketDataSubscriptions().getInstruments(MarketDataType.DEEP).contains(ibm));
		assertTrue(output.contains("deep data request is confirmed for " + ibm.displayName()), output.toString());
	}

	@Test
	void theFakeAccountsJoinTheAdvisorsTestGroupOnce()
	{
		AllocationSource allocations = new AllocationSource(null);
		Group group = new Group("testGroup", new ListOfAccts(), Group.DEFAULT_METHOD);
		allocations.setGroups(List.of(group));
		app.register(AllocationSource.class, allocations);
		app.setFlag(ClientApp.Flag.ACCOUNTS_LOADED, true);
		app.setFlag(ClientApp.Flag.ADVISOR, true);
		assertTrue(mgr.getAction("simulate fake group account addition") instanceof SimulationMgr$225);

		mgr.getAction("simulate fake group account addition").takeAction(app, null);
		mgr.getAction("simulate fake group account addition").takeAction(app, null);

		assertEquals(10, group.getAccounts().size());
		assertEquals("testAccount_1", group.getAccounts().get(0));
	}

	@Test
	void theSimulationTriggerRunsTheHooksOfTheTestRun()
	{
		java.util.concurrent.atomic.AtomicInteger fired = new java.util.concurrent.atomic.AtomicInteger();
		app.getTestSupport().addTrigger(fired::incrementAndGet);
		assertTrue(mgr.getAction("Simulation 198") instanceof SimulationMgr$198);

		mgr.getAction("Simulation 198").takeAction(app, null);

		assertEquals(1, fired.get());
	}
}
