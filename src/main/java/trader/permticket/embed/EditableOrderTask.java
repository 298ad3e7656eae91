package trader.permticket.embed;

import jclient.OpenOrder;

/**
 * Shows an order that the ticket cannot edit as its message.
 */
class EditableOrderTask implements Runnable
{
	final EmbeddedOrderTicket controller;
	final OpenOrder order;

	EditableOrderTask( EmbeddedOrderTicket controller, OpenOrder order )
	{
		this.controller = controller;
		this.order = order;
	}

	@Override
	public void run()
	{
		EmbeddedOrderTicket.setCurrentOrder( controller, order );
	}
}
