package jclient;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/**
 * Loads an order once before it is worked on: an order still being entered is at hand, a sent one
 * is loaded once the session has it on record. The callback hears, on the event thread, whether
 * the order could be loaded; for an order loaded before there is nothing to load and it is not
 * run.
 */
public class OrderLoader
{
	private final Set<OpenOrder> loaded = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<OpenOrder, Boolean>()));

	public boolean isLoaded(OpenOrder order) {
		return loaded.contains(order);
	}

	public void load(OpenOrder order, Consumer<Boolean> callback) {
		if (order != null && loaded.contains(order)) {
			return;
		}
		OrdersManager orders = ClientApp.getInstance().getOrdersManager();
		boolean found = order != null && (!order.isTransmitted() || (orders != null && orders.getOrder(order.getOrderId()) != null));
		if (found) {
			loaded.add(order);
		}
		SwingUtilities.invokeLater(() -> callback.accept(Boolean.valueOf(found)));
	}
}
