package trader.permticket.embed;

import jclient.OpenOrder;

import trader.order.OrderOrigin;

/**
 * Takes an order into the ticket, later on the event thread.
 */
class SubmitOrderTask implements Runnable
{
	final EmbeddedOrderTicket controller;
	final OpenOrder order;
	final OrderOrigin origin;

	SubmitOrderTask( EmbeddedOrderTicket controller, OpenOrder order, OrderOrigin origin )
	{
		this.controller = controller;
		this.order = order;
		this.origin = origin;
	}

	@Override
	public void run()
	{
		EmbeddedOrderTicket.applyOrder( controller, order, origin );
	}
}
