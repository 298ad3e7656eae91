package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.FixOrderState;

/**
 * Keeps the user's orders by order id and puts the states that arrive for them into the orders,
 * whose observers are then told.
 */
public class OrdersManager
{
	private final Map<Long, OpenOrder> orders = new ConcurrentHashMap<Long, OpenOrder>();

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
		orders.put(Long.valueOf(order.getOrderId()), order);
		if (state != null) {
			order.setState(state);
		} else {
			order.fireChanged();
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
