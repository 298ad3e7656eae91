package jclient;

import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/**
 * Loads an order before it is worked on: an order still being entered is at hand, a sent one is
 * loaded once the session has it on record. The callback hears, on the event thread, whether the
 * order could be loaded.
 */
public class OrderLoader
{
	public void load(OpenOrder order, Consumer<Boolean> callback) {
		OrdersManager orders = ClientApp.getInstance().getOrdersManager();
		boolean loaded = order != null && (!order.isTransmitted() || (orders != null && orders.getOrder(order.getOrderId()) != null));
		SwingUtilities.invokeLater(() -> callback.accept(Boolean.valueOf(loaded)));
	}
}
