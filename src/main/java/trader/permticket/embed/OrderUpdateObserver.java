/*
 * Forwards an observable's change to the controller's update handling as UPDATED, but only when
 * the argument is the current order object itself and that order is valid.
 */
package trader.permticket.embed;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

import trader.order.OrderChangeType;

class OrderUpdateObserver implements Observer
{
	final EmbeddedOrderTicket controller;
	
	OrderUpdateObserver( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}
	
	@Override
	public void update( Observable o, Object arg )
	{
		if( controller.getCurrentOrder() != null
				&& controller.getCurrentOrder() == arg
				&& controller.isOrderValid( (OpenOrder)arg ) )
		{
			EmbeddedOrderTicket.handleOrderUpdate( 
					controller, (OpenOrder)arg, OrderChangeType.UPDATED );
		}
	}
}
