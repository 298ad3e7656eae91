package veldaren.wintab;

import jclient.OpenOrder;

/**
 * A tab content that builds an order: it gives the order being edited and submits orders.
 */
public interface OrderSource {

	OpenOrder getCurrentOrder();

	void submitOrder(OpenOrder order);
}
