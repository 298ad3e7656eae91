package trader.permticket.embed;

import jclient.OpenOrder;
import jclient.OrderEventListener;

/**
 * Tells the ticket's listeners when the order the ticket shows changes at the server.
 */
class TicketOrderListener implements OrderEventListener
{
	final EmbeddedOrderTicket controller;

	TicketOrderListener( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}

	@Override
	public void onOrderChanged( OpenOrder order, boolean flag )
	{
		if( order != null && order == controller.getCurrentOrder() )
		{
			controller.fireEvent( PersistentOrderTicketEvent$Type.ORDER );
		}
	}
}
