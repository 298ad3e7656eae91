package belvalio;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderListener;

/**
 * The short sale sizes of the session's open sell orders, by slot (the account and the contract
 * sold short): a slot's ShortSaleSetting holds the shares of the underlying that its open orders
 * sell short, less what they have filled, and the largest total seen. The observer, an order
 * listener of the orders manager, brings a slot up to date whenever one of its orders is added,
 * changes or ends.
 */
public class ShortSaleSettingsMap {

	/** Told the short sale size that was computed for an order. */
	interface IShortSaleSizeComputer {
		void onSizeComputed(int size);
	}

	private final Map<String, ShortSaleSetting> settings = new ConcurrentHashMap<String, ShortSaleSetting>();
	private final Map<String, Set<OpenOrder>> ordersBySlot = new ConcurrentHashMap<String, Set<OpenOrder>>();
	private final Map<OpenOrder, String> slotByOrder = new ConcurrentHashMap<OpenOrder, String>();
	/** Who waits for the open short sale size of each order whose slot is being summed. */
	private final Map<OpenOrder, IShortSaleSizeComputer> pending = new ConcurrentHashMap<OpenOrder, IShortSaleSizeComputer>();
	private final OrderObserver observer = new OrderObserver(this);

	static ClientApp getClient() {
		return ClientApp.getInstance();
	}

	/** The order listener that keeps this map up to date (to add to the orders manager). */
	public OrderListener getObserver() {
		return observer;
	}

	/** The setting of the account's slot of the contract; null while no order has used it. */
	public ShortSaleSetting getSetting(String account, int conid) {
		return settings.get(account + "/" + conid);
	}

	private static String slotKey(OpenOrder order) {
		Instrument2 contract = order.getInstrument();
		return order.getAccountSelection().getSelected() + "/" + (contract == null ? 0 : contract.getConid());
	}

	/**
	 * Puts the open sell order in its slot (a buy or an ended order leaves it) and sums the slot
	 * again, and the slot it left if it moved.
	 */
	void updateOrder(OpenOrder order) {
		String key = slotKey(order);
		String old = slotByOrder.get(order);
		if (old != null && !old.equals(key)) {
			removeOrder(this, order);
		}
		if (order.isBuy() || order.isRemoved()) {
			removeOrder(this, order);
			return;
		}
		slotByOrder.put(order, key);
		ordersBySlot.computeIfAbsent(key, k -> Collections.newSetFromMap(new ConcurrentHashMap<OpenOrder, Boolean>())).add(order);
		sumSlot(key, false);
	}

	static void removeOrder(ShortSaleSettingsMap map, OpenOrder order) {
		String key = map.slotByOrder.remove(order);
		if (key == null) {
			return;
		}
		Set<OpenOrder> orders = map.ordersBySlot.get(key);
		if (orders != null) {
			orders.remove(order);
		}
		map.pending.remove(order);
		map.sumSlot(key, false);
	}

	/**
	 * Computes each order's open short sale size (the size of the order less that of its filled
	 * part); the accumulator puts the sum into the slot's setting once every order has reported.
	 */
	private void sumSlot(String key, boolean saveTotal) {
		Set<OpenOrder> orders = new HashSet<OpenOrder>();
		Set<OpenOrder> slot = ordersBySlot.get(key);
		if (slot != null) {
			orders.addAll(slot);
		}
		ShortSaleSetting setting = settings.computeIfAbsent(key, k -> new ShortSaleSetting());
		if (orders.isEmpty()) {
			setting.setSize(0);
			return;
		}
		SlotSizeAccumulator accumulator = new SlotSizeAccumulator(this, orders, setting, saveTotal);
		for (OpenOrder order : orders) {
			pending.put(order, accumulator);
		}
		for (OpenOrder order : orders) {
			computeSize(order, order.getSize(), new FilledOrderSizeComputer(this, order, (int) order.getFilled()));
		}
	}

	/** Hands the open short sale size of the order to whoever waits for it. */
	void onOrderSizeComputed(OpenOrder order, int size) {
		IShortSaleSizeComputer computer = pending.remove(order);
		if (computer != null) {
			computer.onSizeComputed(size);
		}
	}

	/**
	 * Computes the short sale size of the order for the given size, in shares of the underlying
	 * (the contract itself where it has none), and tells the computer.
	 */
	static void computeSize(OpenOrder order, int size, IShortSaleSizeComputer computer) {
		Instrument2 contract = order.getInstrument();
		new ShortSaleSizeHandler(order, size, computer).onInstrument(contract == null || !contract.hasUnderlying() ? contract : contract.getUnderlying());
	}

	/**
	 * Watches the orders: a new order is refreshed (its slot summed, its updates watched) on the
	 * event thread; each update sums its slot again, and an order that ended leaves it.
	 */
	static class OrderObserver implements OrderListener {
		final ShortSaleSettingsMap map;
		private final OrderUpdateWatcher updateWatcher;
		/** The orders whose updates are watched. */
		private final Set<OpenOrder> refreshing = Collections.newSetFromMap(new ConcurrentHashMap<OpenOrder, Boolean>());

		OrderObserver(ShortSaleSettingsMap map) {
			this.map = map;
			this.updateWatcher = new OrderUpdateWatcher(this);
		}

		@Override
		public void onOrderAdded(OpenOrder order) {
			if (!refreshing.contains(order)) {
				SwingUtilities.invokeLater(new OrderRefreshTask(this, order));
			}
		}

		/** The order list was cleared: the watched orders leave the map (an ended order left it already). */
		@Override
		public void onClear() {
			for (OpenOrder order : refreshing) {
				order.deleteObserver(updateWatcher);
				SwingUtilities.invokeLater(new OrderRemovalTask(this, order));
			}
		}

		static void setRefreshing(OrderObserver observer, OpenOrder order, boolean refreshing) {
			if (refreshing) {
				observer.refreshing.add(order);
			} else {
				observer.refreshing.remove(order);
			}
		}

		static OrderUpdateWatcher getUpdateWatcher(OrderObserver observer) {
			return observer.updateWatcher;
		}
	}
}
