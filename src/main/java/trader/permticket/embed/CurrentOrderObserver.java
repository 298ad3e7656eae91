package trader.permticket.embed;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

/**
 * Watches an order that the ticket shows only as a message: once the ticket can edit it, the order
 * is taken into the ticket.
 */
class CurrentOrderObserver implements Observer
{
	final EmbeddedOrderTicket controller;

	CurrentOrderObserver( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}

	@Override
	public void update( Observable o, Object arg )
	{
		if( o instanceof OpenOrder && controller.isOrderValid( (OpenOrder)o ) )
		{
			controller.submitOrder( (OpenOrder)o );
		}
	}
}
