package jalrorio.machingOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;

import jfix.FixMessageFields;
import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.Quantity;

import talrenex.ExecRequest;
import talrenex.MatchingGroup;
import talrenex.MatchingOrder;

class MatchingOrderManagerTest {

	private static OrdersManager orders;

	@BeforeAll
	static void createApp() {
		ClientApp app = ClientApp.create();
		orders = app.getOrdersManager();
		if (orders == null) {
			orders = new OrdersManager();
			app.register(OrdersManager.class, orders);
		}
		if (app.getSettings() == null) {
			app.register(belvalio.Settings.class, new belvalio.Settings());
		}
	}

	private static final Instrument2 LEG_A = new Instrument2(1001, "AAA", SecurityType.STOCK, "SMART", "USD");
	private static final Instrument2 LEG_B = new Instrument2(1002, "BBB", SecurityType.STOCK, "SMART", "USD");

	/** A working order for 5 of the combo AAA +1 / BBB -2. */
	private static OpenOrder comboOrder(long id) {
		Instrument2 combo = new Instrument2(28812380, "AAA", SecurityType.BAG, "SMART", "USD");
		Flags legs = new Flags(combo, null);
		legs.addLeg(new ComboLeg(1, '1', LEG_A));
		legs.addLeg(new ComboLeg(2, '2', LEG_B));
		combo.setLegs(legs);
		OpenOrder order = new OpenOrder(id, combo, OpenOrder.BUY, 5, OrderType.LIMIT, null);
		order.setState(FixOrderState.SUBMITTED);
		return order;
	}

	/** The segments the server reports (tags 6864/6865): S1 with AAA -3 open and BBB 6 open. */
	private static List<MatchingGroup> segments() {
		return MatchingGroup.parse(new FixMessageFields("6864=1\u00016865=S1::1001:-3:1002:6\u0001"));
	}

	private static OpenOrder legOrder(long id, OpenOrder combo, Instrument2 leg, String segment) {
		OpenOrder order = new OpenOrder(id, leg, OpenOrder.BUY, 3, OrderType.LIMIT, combo);
		order.getDetails().setPriceValue(segment);
		return order;
	}

	/** A fill of the leg AAA of the given size. */
	private static ExecRequest fill(int size) {
		return (ExecRequest) Proxy.newProxyInstance(ExecRequest.class.getClassLoader(), new Class<?>[] { ExecRequest.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getExecId": return "E1";
			case "getLegId": return 1001;
			case "getSize": return new Quantity(size);
			case "isCorrection": return false;
			default: return null;
			}
		});
	}

	@Test
	void legOrderIsAttachedAndItsFillShowsInTheSummary() {
		OpenOrder combo = comboOrder(100);
		MatchingOrderManager manager = new MatchingOrderManager(combo);
		int[] updates = new int[1];
		manager.addListener(new LegTableListener() {
			@Override
			public void onOrdersUpdated() {
				updates[0]++;
			}

			@Override
			public void onFocusRequested() {
			}
		});
		List<MatchingGroup> groups = segments();
		manager.loadCombos(groups);
		MatchingOrder legA = groups.get(0).findLeg(1001);

		assertEquals(1, updates[0]);

		OpenOrder leg = legOrder(101, combo, LEG_A, "S1");
		orders.update(leg, FixOrderState.PENDING_SUBMIT);
		orders.update(leg, FixOrderState.SUBMITTED);
		assertSame(leg, legA.getOrder());
		assertEquals(2, updates[0]);

		manager.updateFill(fill(2), "S1");
		assertEquals(-1, legA.getQuantity());
		assertEquals(1, leg.remainingQuantity());
		assertEquals(-1, manager.getTotalSize(0));

		String html = manager.buildSummaryHtml();
		assertNotNull(html);
		// combo ratio 3: AAA needs 3, 1 open -> 2/3; BBB needs 6, 6 open -> 0/6
		assertTrue(html.contains("Segment 01"), html);
		assertTrue(html.contains(">2/3<"), html);
		assertTrue(html.contains(">0/6<"), html);
		manager.destroy();
	}

	@Test
	void orderBeforeItsSegmentWaitsAndACancelEmptiesItsLeg() {
		OpenOrder combo = comboOrder(200);
		MatchingOrderManager manager = new MatchingOrderManager(combo);
		OpenOrder leg = legOrder(201, combo, LEG_B, "s1");
		orders.update(leg, FixOrderState.PENDING_SUBMIT);
		orders.update(leg, FixOrderState.SUBMITTED);

		List<MatchingGroup> groups = segments();
		manager.loadCombos(groups);
		MatchingOrder legB = groups.get(0).findLeg(1002);
		assertSame(leg, legB.getOrder());
		assertTrue(manager.hasOpenOrders());

		leg.setState(FixOrderState.CANCELLED);
		assertEquals(0, legB.getQuantity());
		assertEquals(0, leg.remainingQuantity());
		manager.destroy();
	}
}
