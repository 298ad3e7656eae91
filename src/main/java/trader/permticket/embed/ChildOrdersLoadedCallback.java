package trader.permticket.embed;

import jclient.order.ChildOrders;

/**
 * Tells the ticket's listeners that the child orders of its order have been loaded, if that order
 * is still shown.
 */
class ChildOrdersLoadedCallback implements Runnable
{
	final EmbeddedOrderTicket controller;
	final ChildOrders children;

	ChildOrdersLoadedCallback( EmbeddedOrderTicket controller, ChildOrders children )
	{
		this.controller = controller;
		this.children = children;
	}

	@Override
	public void run()
	{
		if( controller.getCurrentOrder() != null && controller.getCurrentOrder().getChildren() == children )
		{
			controller.fireEvent( PersistentOrderTicketEvent$Type.ORDER );
		}
	}
}
