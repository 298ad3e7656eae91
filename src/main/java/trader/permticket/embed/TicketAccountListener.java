package trader.permticket.embed;

import jalrotor.AccountEventAdapter;
import jalrotor.StatusEvent;

import jutils.Log;

/**
 * Rechecks what the ticket may show, and its default quantity, when the accounts change.
 */
class TicketAccountListener extends AccountEventAdapter
{
	final EmbeddedOrderTicket controller;

	TicketAccountListener( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}

	@Override
	public void onStatusUpdate( StatusEvent event )
	{
		Log.invokeLater( () -> {
			controller.refresh();
			EmbeddedOrderTicket.refreshQuantity( controller, controller.getCurrentOrder() );
		} );
	}
}
