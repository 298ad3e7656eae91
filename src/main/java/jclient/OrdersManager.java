package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jfix.FixOrderState;

/**
 * Keeps the user's orders by order id and puts the states that arrive for them into the orders,
 * whose observers are then told, and so are the order listeners.
 */
public class OrdersManager
{
	private final Map<Long, OpenOrder> orders = new ConcurrentHashMap<Long, OpenOrder>();
	private final List<OrderListener> listeners = new CopyOnWriteArrayList<OrderListener>();

	/** Told of each order that is recorded for the first time or updated afterwards. */
	public void addOrderListener(OrderListener listener) {
		listeners.add(listener);
	}

	public void removeOrderListener(OrderListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Records the order under its id with the state of the FIX status code (tag 39), and tells
	 * its observers.
	 */
	public void update(OpenOrder order, char status) {
		update(order, FixOrderState.fromCode(status));
	}

	/**
	 * Records the order under its id with the given state, and tells its observers.
	 */
	public void update(OpenOrder order, FixOrderState state) {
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
				listener.onOrderChanged(order, false);
			}
		}
	}

	public OpenOrder getOrder(long orderId) {
		return orders.get(Long.valueOf(orderId));
	}

	/** The orders recorded so far, in no particular order. */
	public List<Order> getOrders() {
		return new ArrayList<Order>(orders.values());
	}

	public void remove(OpenOrder order) {
		orders.remove(Long.valueOf(order.getOrderId()));
	}
}
