package feature.rss.tabable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ActionContext;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderListener;
import jclient.OrdersManager;
import jclient.PositionModel;

import jfix.FixOrderState;
import jfix.SecurityType;

import pelbetec.CancelAllOrdersAction;

import trader.action.HotkeyMenuAction;
import trader.order.OrderActionSource;
import trader.order.OrderManager;

class NewsActionRegistryTest {
	private final ClientApp app = ClientApp.create();

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void theCancelAllActionAsksToCancelTheSessionsOrders() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OrdersManager orders = new OrdersManager();
		app.register(OrdersManager.class, orders);
		OpenOrder working = new OpenOrder(1, ibm, OpenOrder.BUY, 100, null, null);
		orders.update(working, FixOrderState.SUBMITTED);
		Cancels cancels = new Cancels();
		app.register(OrderManager.class, cancels);

		NewsActionRegistry registry = new NewsActionRegistry();
		HotkeyMenuAction cancelAll = (HotkeyMenuAction) registry.getAction(CancelAllOrdersAction.class);
		assertSame(registry.getCancelAllAction(), cancelAll);
		assertNull(registry.getAction(String.class));

		cancelAll.getHotkeyAction().takeAction(app, null);

		assertEquals(List.of(working), cancels.cancelled);
	}

	/** An order manager that keeps the orders it is asked to cancel. */
	private static final class Cancels implements OrderManager {
		final List<OpenOrder> cancelled = new ArrayList<OpenOrder>();

		@Override
		public void cancelOrders(List<OpenOrder> list, OrderActionSource source, ActionContext context) {
			cancelled.addAll(list);
		}

		@Override
		public int createView(String name, String clearingAccount, String firm, int origin, String layout, boolean stkOnly,
				belvalio.ShowOrderType showOrders, jalrotor.AccountTarget account, trader.tab.TabPlacement placement,
				String orderRef, belvalio.NamedDefaultKey namedDefault, boolean showAccountOnlyOrders, trader.tab.TabEvent book) {
			return 0;
		}

		@Override
		public PositionModel getView(int pageId) {
			return null;
		}

		@Override
		public void addOrderListener(OrderListener listener) {
		}

		@Override
		public void removeOrderListener(OrderListener listener) {
		}
	}
}
