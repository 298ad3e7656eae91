package trader.permticket.embed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

/**
 * Rechecks what the ticket may show when a property of the session changes.
 */
class TicketPropertyListener implements PropertyChangeListener
{
	final EmbeddedOrderTicket controller;

	TicketPropertyListener( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}

	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		Log.invokeLater( controller::refresh );
	}
}
