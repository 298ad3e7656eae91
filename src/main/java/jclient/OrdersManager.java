package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import jalrotor.def.AccountSpec;
import jfix.SessionFixMessage;
import jfix.FixMessageFields;
import jfix.FixOrderState;
import jfix.OrderId;
import jfix.TrailingKey;
import jfix.SecurityType;
import jibtypes.OrderType;

/**
 * Keeps the user's orders by order id and puts the states that arrive for them into the orders,
 * whose observers are then told, and so are the order listeners.
 */
public class OrdersManager
{
	private final Map<Long, OpenOrder> orders = new ConcurrentHashMap<Long, OpenOrder>();
	private final List<OrderListener> listeners = new CopyOnWriteArrayList<OrderListener>();
	/** The ids of the orders made in the program that are kept before they are sent: below 0, apart from the server's. */
	private final AtomicLong localIds = new AtomicLong();
	/** The new orders that the program sent (OrderService.transmit), by the id of their request (11), until a report answers it. */
	private final Map<String, OpenOrder> sent = new ConcurrentHashMap<String, OpenOrder>();

	/** Told of each order that is recorded for the first time or updated afterwards. */
	public void addOrderListener(OrderListener listener) {
		listeners.add(listener);
	}

	/** As addOrderListener; a listener registered already is not told twice. */
	public void addListener(OrderListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeOrderListener(OrderListener listener) {
		listeners.remove(listener);
	}

	/** The order goes out in the request of the id: the report that answers the request (11) is the order's. */
	public void expect(int requestId, OpenOrder order) {
		sent.put(Integer.toString(requestId), order);
	}

	/**
	 * Records the order under its id with the state of the FIX status code (tag 39), and tells
	 * its observers.
	 */
	public void update(OpenOrder order, char status) {
		update(order, FixOrderState.fromCode(status));
	}

	/**
	 * Records the order under its id with the given state, and tells its observers. An order made
	 * in the program (id 0, an accepted ticket's) first gets an id of its own, so each keeps its row.
	 */
	public void update(OpenOrder order, FixOrderState state) {
		if (order.getOrderId() == 0) {
			order.setLocalId(localIds.decrementAndGet());
		}
		boolean added = orders.put(Long.valueOf(order.getOrderId()), order) == null;
		if (state != null) {
			order.setState(state);
		} else {
			order.fireChanged();
		}
		for (OrderListener listener : listeners) {
			if (added) {
				listener.onOrderAdded(order);
			} else {
				listener.onOrderUpdate(order, false);
			}
		}
	}

	/**
	 * Records an order that was made outside the order messages (a confirmed order ticket) under
	 * its id, and tells its observers and the order listeners. The order carries its contract, so
	 * the contract given beside it is the order's own.
	 */
	public void register(OpenOrder order, Instrument2 contract) {
		update(order, (FixOrderState) null);
	}

	/**
	 * Puts an execution report (35=8) into the order it reports on (tag 37). A new order is
	 * recorded with its account (1), contract (6008, symbol 55, type 167, exchange 207, currency
	 * 15), side (54) and type (40: 1 or MKT market, 2 or LMT limit); each report sets its size
	 * (38), limit (44), filled size (14) and status (39); a report that answers the request of an
	 * order that the program sent (11, see expect) is that order's. A status that has no order state leaves
	 * the order's state as it was. A report on no order (id 0: a new order that was refused) is
	 * not recorded; a refusal's reason (58) is shown to the user. A report that answers the
	 * completed orders request goes to the history (HistoryManager.onHistory). A report of a fill
	 * is handed to the session's executions too.
	 */
	public void update(SessionFixMessage report) {
		FixMessageFields fields = report.getFields();
		long orderId = new OrderId(report.getOrderId()).getValue();
		String status = fields.get(39);
		if (orderId == 0 || status == null || status.isEmpty()) {
			if (orderId == 0 && fields.get(11) != null) {
				sent.remove(fields.get(11));
			}
			if (orderId == 0 && fields.get(58) != null && ClientApp.getInstance() != null) {
				String reason = feature.messages.ServerMessages.localize(fields.get(58));
				javax.swing.SwingUtilities.invokeLater(() -> jutils.Log.showError(ClientApp.getMainWindow(), reason));
			}
			return;
		}
		OpenOrder order = getOrder(orderId);
		// the first report on an order that the program sent (its request 11) gives that order the server's id
		if (order == null && fields.get(11) != null && (order = sent.remove(fields.get(11))) != null) {
			boolean recorded = orders.remove(Long.valueOf(order.getOrderId()), order);
			order.setLocalId(orderId);
			if (recorded) {
				orders.put(Long.valueOf(orderId), order);
			}
		}
		if (order == null) {
			String side = fields.get(54);
			String type = fields.get(40);
			order = new OpenOrder(orderId, new Instrument2(report.getConid(), fields.get(55), SecurityType.fromCode(fields.get(167)),
					fields.get(207), fields.get(15)), side == null || side.isEmpty() ? OpenOrder.BUY : side.charAt(0), 0,
					"1".equals(type) ? OrderType.MARKET : "2".equals(type) ? OrderType.LIMIT : OrderType.fromCode(type), null);
			order.setAccount(new AccountSpec(fields.get(1)));
		}
		if (fields.get(38) != null) {
			order.setQuantity(fields.getInt(38));
		}
		if (fields.get(44) != null) {
			order.setLimitPrice(fields.getDouble(44));
		}
		if (fields.get(14) != null) {
			order.setFilled(fields.getDouble(14));
		}
		if (fields.get(6) != null) {
			order.setAveragePrice(fields.getDouble(6));
		}
		// the order's attributes as the report repeats them (OCA group, pegged prices ...)
		for (norrivio.Attribute attribute : norrivio.Attributes.ALL) {
			attribute.readFix(fields, order.getAttributes(), null);
		}
		// the order's algorithm (847) as the report repeats it
		jfix.AlgoExchangesRequest.readAlgo(fields.get(jfix.AlgoExchangesRequest.STRATEGY_TAG), order.getAlgoAttributes());
		if (fields.get(jfix.OrderRequest.OCA_TYPE_TAG) != null) {
			order.setOcaType(jfix.OCAType.fromCode(fields.getInt(jfix.OrderRequest.OCA_TYPE_TAG)));
		}
		FixOrderState state = FixOrderState.fromCode(status.charAt(0));
		ClientApp app = ClientApp.getInstance();
		// a report that answers the completed orders request (its days repeated) is history: it goes
		// to the completed orders pages, not to the session's orders
		if (fields.get(talrenex.history.HistoryManager.DAYS_TAG) != null && app != null) {
			order.setState(state);
			app.getHistoryManager().onHistory(order, new jfix.Execution(fields).getTimestamp());
			return;
		}
		// the server refused the order: the user is told why (58), once the report is handled
		if (state == FixOrderState.REJECTED && order.getState() != state && fields.get(58) != null && app != null) {
			String reason = feature.messages.ServerMessages.localize(fields.get(58));
			javax.swing.SwingUtilities.invokeLater(() -> jutils.Log.showError(ClientApp.getMainWindow(), reason));
		}
		update(order, state == FixOrderState.UNTRANSMITTED ? null : state);
		// a combo order worked in segments names them (6864/6865): its matching leg orders load them
		List<talrenex.MatchingGroup> segments = talrenex.MatchingGroup.parse(fields);
		if (segments != null) {
			order.getMatchingOrders().loadCombos(segments);
		}
		// the server took the order with a warning (58; its kinds' bits in 6132: 2, a size over the
		// preset's limit, offers the presets rather than hiding warnings of its kind); an order the
		// user does not confirm is cancelled while it still works. The question is asked once the
		// report is handled, so that the messages behind it are not held up while it shows.
		if (fields.get(6132) != null && app != null) {
			int kinds = fields.getInt(6132);
			WarningMessage warning = new WarningMessage(fields.get(58), kinds, (kinds & 2) == 0, null, null);
			OpenOrder warned = order;
			javax.swing.SwingUtilities.invokeLater(() -> {
				if (!trader.order.FailureWarningDialog.showWarning(ClientApp.getMainWindow(), warning) && warned.isActive()) {
					app.sendRequest(new jfix.OrderCancelRequest(warned));
				}
			});
		}
		// a fill (size 32) is also an execution of the session, which the trades window shows
		jfix.Execution execution = new jfix.Execution(fields);
		if (app != null && !execution.isIgnored() && execution.getLastQty() > 0) {
			app.getExecutions().onExecution(execution);
		}
	}

	public OpenOrder getOrder(long orderId) {
		return orders.get(Long.valueOf(orderId));
	}

	/** The orders recorded so far, in no particular order. */
	public List<Order> getOrders() {
		return new ArrayList<Order>(orders.values());
	}

	/** The orders recorded so far, as orders of the user. */
	public List<OpenOrder> orders() {
		return new ArrayList<OpenOrder>(orders.values());
	}

	/** Takes the order out of the recorded orders; the order listeners are told, so the pages that list the orders follow. */
	public void remove(OpenOrder order) {
		orders.remove(Long.valueOf(order.getOrderId()));
		for (OrderListener listener : listeners) {
			listener.onOrderUpdate(order, false);
		}
	}

	/** The orders recorded so far, as an array. */
	public OpenOrder[] allOrders() {
		List<OpenOrder> all = orders();
		return all.toArray(new OpenOrder[all.size()]);
	}

	/** The recorded orders that are active (sent and not terminal). */
	public List<OpenOrder> activeOrders() {
		List<OpenOrder> active = new ArrayList<OpenOrder>();
		for (OpenOrder order : orders()) {
			if (order.isActive()) {
				active.add(order);
			}
		}
		return active;
	}

	/** The ids of the trailing keys that the active orders carry. */
	public java.util.Set<Integer> getActiveKeys() {
		java.util.Set<Integer> keys = new java.util.HashSet<Integer>();
		for (OpenOrder order : activeOrders()) {
			TrailingKey key = order.getTrailingKey();
			if (key != null) {
				keys.add(Integer.valueOf(key.getId()));
			}
		}
		return keys;
	}

	/** The order of the id, or null (as getOrder). */
	/** The first order not done of the instrument of the key (Instrument2.getSymbolKey); null for none. */
	public OpenOrder findOrder(String symbolKey) {
		for (OpenOrder order : orders.values()) {
			if (!order.isDone() && order.getInstrument() != null && symbolKey.equals(order.getInstrument().getSymbolKey())) {
				return order;
			}
		}
		return null;
	}

	public OpenOrder findOrder(long orderId) {
		return getOrder(orderId);
	}

	/** The orders of one kind (open or completed) as they stand now; the diagnostics write them. */
	public static class OrderList extends ArrayList<OpenOrder>
	{
		private static final long serialVersionUID = 1L;
		private final String title;

		public OrderList(String title) {
			this.title = title;
		}

		public void dump(twslaunch.jutils.MessageWriter writer) {
			writer.writeLine(title + ": " + size());
			for (OpenOrder order : this) {
				writer.writeLine("  " + order);
			}
		}
	}

	/** The recorded orders that are not finished. */
	public OrderList getOpenOrders() {
		OrderList open = new OrderList("Open orders");
		for (OpenOrder order : orders()) {
			if (!order.isDone()) {
				open.add(order);
			}
		}
		return open;
	}

	/** The recorded orders that are finished (filled, cancelled, rejected). */
	public OrderList getCompletedOrders() {
		OrderList completed = new OrderList("Completed orders");
		for (OpenOrder order : orders()) {
			if (order.isDone()) {
				completed.add(order);
			}
		}
		return completed;
	}
}
