package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;
import jclient.TopView;
import jclient.record.SnapshotDataPermissions;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import trader.order.entry.OrderDialogManager;
import trader.tab.TabManager;

/**
 * Simulation actions that change the state the session holds: pending orders made active and
 * transmitted, instruments marked without market data permissions, the market data mode of every
 * instrument, the farm connection dropped by its name, live and frozen data switched; a contract
 * request answered once the contract is held; an order ticket opened on the current instrument.
 */
class SimulationStateActionsTest extends SimulationSupport
{
	@Test
	void pendingOrdersAreTransmittedAndMadeActiveOthersAreLeft()
	{
		OrdersManager orders = new OrdersManager();
		app.register(OrdersManager.class, orders);
		OpenOrder pending = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		OpenOrder filled = new OpenOrder(2, ibm, OpenOrder.SELL, 100, OrderType.LIMIT, null);
		orders.update(pending, FixOrderState.PENDING_SUBMIT);
		orders.update(filled, FixOrderState.FILLED);

		assertTrue(mgr.getAction("Simulation 137") instanceof SimulationMgr$137);
		assertTrue(mgr.run("Simulation 137", ""));

		assertTrue(pending.isTransmitted());
		assertEquals(FixOrderState.SUBMITTED, pending.state());
		assertEquals(1, orders.activeOrders().size());
		assertEquals(FixOrderState.FILLED, filled.state());
	}

	@Test
	void theNamedContractsLoseTheirMarketDataPermissionsButNotAsCombos()
	{
		assertTrue(mgr.getAction("Simulation 221") instanceof SimulationMgr$221);
		assertTrue(mgr.getAction("Simulation 222") instanceof SimulationMgr$222);
		assertTrue(mgr.run("Simulation 222", "8314"));
		assertEquals(SnapshotDataPermissions.IRRELEVANT, app.getPermissionStore().get(ibm));
		assertFalse(ibm.quote().isUnavailable());

		assertTrue(mgr.run("Simulation 221", "8314"));
		assertEquals(SnapshotDataPermissions.NOT_PERMITTED, app.getPermissionStore().get(ibm));
		assertTrue(ibm.quote().isUnavailable());
	}

	@Test
	void theMarketDataModeOfEveryInstrumentIsSet()
	{
		assertTrue(mgr.getAction("Simulation 133") instanceof SimulationMgr$133);
		assertTrue(mgr.run("Simulation 133", "3"));
		assertTrue(ibm.quote().isFrozen());
		assertTrue(ibm.quote().isDelayed());

		assertTrue(mgr.run("Simulation 133", "0"));
		assertFalse(ibm.quote().isFrozen());
		assertFalse(ibm.quote().isDelayed());
	}

	@Test
	void onlyTheNamedFarmsConnectionIsDropped()
	{
		assertTrue(mgr.getAction("Simulation 140") instanceof SimulationMgr$140);
		rallero.FarmSession farm = app.getMarketDataFarm();

		assertTrue(mgr.run("Simulation 140", "hmds"));
		assertSame(farm, app.getMarketDataFarm());

		assertTrue(mgr.run("Simulation 140", "MD"));
		assertNotSame(farm, app.getMarketDataFarm());
	}

	@Test
	void instrumentsWithLiveDataSwitchToFrozenAndBack()
	{
		assertTrue(mgr.getAction("Simulation 146") instanceof SimulationMgr$146);
		ibm.quote().setAvailability(true, MarketDataType.TOP);

		assertTrue(mgr.run("Simulation 146", "F"));
		assertTrue(ibm.getRecord().frozenState().isFrozen());
		assertEquals(TopView.FROZEN, ibm.quote().getTopView(MarketDataType.FROZEN_TOP));

		assertTrue(mgr.run("Simulation 146", "r"));
		assertFalse(ibm.getRecord().frozenState().isFrozen());
		assertEquals(TopView.REGULAR, ibm.quote().getTopView(MarketDataType.TOP));
	}

	@Test
	void theIbisTestRequestIsAnsweredOnceItsContractIsHeld()
	{
		List<String> output = new ArrayList<String>();
		assertTrue(mgr.getAction("Simulation 271") instanceof SimulationMgr$271);
		assertTrue(mgr.run("Simulation 271", ""));
		PrivateHotkeyAction.setOutput(output::add);

		app.getContractCache().put(new Instrument2(143975759, "DTE", SecurityType.STK, "IBIS", "EUR"));

		assertEquals(1, output.size());
		assertTrue(output.get(0).startsWith("IBIS test contract: 143975759"), output.get(0));
	}

	@Test
	void aBuyTicketOpensOnTheCurrentInstrumentAtItsLastPrice()
	{
		List<OpenOrder> shown = new ArrayList<OpenOrder>();
		app.register(OrderDialogManager.class, new OrderDialogManager() {
			@Override
			public void showOrder(OpenOrder order)
			{
				shown.add(order);
			}
		});
		app.register(TabManager.class, new TabManager() {
			@Override
			public Instrument2 getCurrentInstrument()
			{
				return ibm;
			}
		});
		ibm.quote().setLast(101.5);
		assertTrue(mgr.getAction("Simulation 142") instanceof SimulationMgr$142);

		assertTrue(mgr.run("Simulation 142", ""));

		assertEquals(1, shown.size());
		assertSame(ibm, shown.get(0).getInstrument());
		assertTrue(shown.get(0).isBuy());
		assertEquals(101.5, shown.get(0).getLimitPrice(), 1e-9);
	}
}
