package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Order;
import jclient.OrderListener;
import jclient.OrdersManager;
import jclient.Position;
import jclient.PositionModel;
import jclient.SubscriptionKey;

import jclient.page.CompletedOrdersPage2;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import talrenex.history.History;
import talrenex.history.OrderHistory;

/**
 * The orders of the activity monitor: a row for each order of the session (the orders manager),
 * working or finished, and the orders that the completed orders page (CompletedOrdersPage2) has
 * put into the page's history for the days it shows. The rows follow each change of an order.
 */
public class ActivityOrdersModel extends PositionModel implements OrderListener {

	private final OrdersManager orders;
	/** The completed orders of the days that the page shows: each time it is filled, the rows follow. */
	private final OrderHistory history = new OrderHistory() {
		@Override
		public void setOrders(List<Order> completed) {
			super.setOrders(completed);
			SwingUtilities.invokeLater(ActivityOrdersModel.this::rebuild);
		}
	};
	private final CompletedOrdersPage2 completedOrders;
	/**
	 * The quotes of the working orders' contracts, which the order hotkeys price them from: one
	 * subscription a contract object, as each order's report brings its own and the feed fills the
	 * quote of the object subscribed.
	 */
	private final Map<Instrument2, SubscriptionKey> quotes = new IdentityHashMap<Instrument2, SubscriptionKey>();

	public ActivityOrdersModel(ClientApp app) {
		super(ordersLayout(), (jtable.layout.ArrayUpdater) null, false);
		getPageConfig().setCompletedOrdersShown(true);
		// the rows are the orders of every account, so are the completed ones its button counts
		getPageConfig().setAllAccountsShown(true);
		completedOrders = new CompletedOrdersPage2(this);
		orders = app.lookup(OrdersManager.class);
		orders.addOrderListener(this);
		rebuild();
	}

	/** The activity monitor's order columns, after the contract's. */
	private static Layout ordersLayout() {
		Layout layout = LayoutConstants.FIRST_ACTIVITY_LAYOUT.createLayout();
		layout.getTickerColumns().addColumn(99);
		return layout;
	}

	/** The page of the completed orders: its toolbar button asks for the history of its days. */
	public CompletedOrdersPage2 getCompletedOrders() {
		return completedOrders;
	}

	@Override
	public void onOrder(OpenOrder order) {
		rebuild();
	}

	@Override
	public void onFundUpdated(OpenOrder order) {
		rebuild();
	}

	@Override
	public History getHistoryOwner() {
		return history;
	}

	/** The session's orders, working and finished, then the completed ones of the history, a row each. */
	public void rebuild() {
		List<Order> shown = new ArrayList<Order>(orders.orders());
		for (Order order : history.getOrders()) {
			if (!shown.contains(order)) {
				shown.add(order);
			}
		}
		clearRows();
		Map<Instrument2, Instrument2> working = new IdentityHashMap<Instrument2, Instrument2>();
		for (Order order : shown) {
			if (order instanceof OpenOrder) {
				Instrument2 instrument = ((OpenOrder) order).getInstrument();
				addRow(new Position(instrument, (OpenOrder) order));
				if (!((OpenOrder) order).isDone() && !Instrument2.isUndefined(instrument)) {
					working.put(instrument, instrument);
					if (!quotes.containsKey(instrument)) {
						quotes.put(instrument, ClientApp.getInstance().getMarketDataFarm().subscribe(instrument, MarketDataType.TOP));
					}
				}
			}
		}
		for (Instrument2 instrument : new ArrayList<Instrument2>(quotes.keySet())) {
			if (!working.containsKey(instrument)) {
				ClientApp.getInstance().getMarketDataFarm().unsubscribe(quotes.remove(instrument));
			}
		}
	}

	/** The rows stop following the orders. */
	public void close() {
		orders.removeOrderListener(this);
		completedOrders.destroy();
		for (SubscriptionKey key : quotes.values()) {
			ClientApp.getInstance().getMarketDataFarm().unsubscribe(key);
		}
		quotes.clear();
	}
}
