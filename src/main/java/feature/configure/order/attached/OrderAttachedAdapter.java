/*
 * Bridges an order-update target and an OrderHandler into an OrderChangeListener. Enablement
 * follows the target's active state as an OrderProcessor, and each change hands only the new order
 * to the handler.
 */
package feature.configure.order.attached;

import jclient.OpenOrder;

import trader.order.OrderHandler;
import trader.order.OrderUpdateListener;
import trader.order.proc.OrderProcessor;

final class OrderAttachedAdapter 
implements OrderChangeListener
{
	final OrderUpdateListener target;
	final OrderHandler handler;
	
	OrderAttachedAdapter(OrderUpdateListener target, OrderHandler handler) {
		this.target = target;
		this.handler = handler;
	}
	
	@Override public boolean isEnabled() {
		return ((OrderProcessor) target).isActive();
	}
	
	@Override public void notifyChanged(OpenOrder oldOrder, OpenOrder newOrder) {
		handler.update(newOrder);
	}
}
