/*
 * Runnable that holds an order and its change type, so that EmbeddedOrderTicket.handleOrderUpdate
 * runs later on whichever thread executes the task.
 */
package trader.permticket.embed;

import jclient.OpenOrder;

import trader.order.OrderChangeType;

class OrderUpdateTask implements Runnable
{
	final OpenOrder order;
	final OrderChangeType orderFromState;
	final EmbeddedOrderTicket controller;
	
	OrderUpdateTask(EmbeddedOrderTicket controller, OpenOrder order, OrderChangeType orderFromState)
	{
		this.controller = controller;
		this.order = order;
		this.orderFromState = orderFromState;
	}
	
	@Override
	public void run()
	{
		EmbeddedOrderTicket.handleOrderUpdate( 
				controller, order, orderFromState );
	}
}
