package trader.permticket.embed;

import jclient.OpenOrder;
import jclient.OrderAttributeRequests;

/**
 * Takes the order built for the ticket's contract into the ticket, with the profile checks that
 * the request was made with.
 */
class AttributesRequestCallback implements OrderAttributeRequests.Callback
{
	final EmbeddedOrderTicket controller;
	final boolean force;
	final boolean orderTypeSupported;
	final boolean timeInForceSupported;

	AttributesRequestCallback( EmbeddedOrderTicket controller, boolean force, boolean orderTypeSupported, boolean timeInForceSupported )
	{
		this.controller = controller;
		this.force = force;
		this.orderTypeSupported = orderTypeSupported;
		this.timeInForceSupported = timeInForceSupported;
	}

	@Override
	public void onOrder( OpenOrder order )
	{
		EmbeddedOrderTicket.checkAndSubmit( controller, order, force, orderTypeSupported, timeInForceSupported );
	}
}
