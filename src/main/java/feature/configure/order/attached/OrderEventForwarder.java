/*
 * Forwards every order-change notification to an OrderHandler, passing only the new order and
 * discarding the previous one.
 */
package feature.configure.order.attached;

import jclient.OpenOrder;

import trader.order.OrderHandler;
import trader.order.OrderUpdateListener;

final class OrderEventForwarder 
implements OrderUpdateListener
{
	final OrderHandler handler;
	
	OrderEventForwarder(OrderHandler handler) {
		this.handler = handler;
	}
	
	@Override public void notifyChanged(OpenOrder oldOrder, OpenOrder newOrder) {
		handler.update(newOrder);
	}
}
