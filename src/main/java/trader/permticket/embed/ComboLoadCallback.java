package trader.permticket.embed;

import elrelin.BatchDefinition;

import jalrorio.ComboSecdefCallback;
import jalrorio.Flags;

import jutils.Log;

/**
 * Tells the ticket's listeners that the definition of its combo contract arrived.
 */
class ComboLoadCallback implements ComboSecdefCallback
{
	final EmbeddedOrderTicket controller;

	ComboLoadCallback( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}

	@Override
	public void onSecdef( BatchDefinition secdef, Flags flags )
	{
		controller.fireEvent( PersistentOrderTicketEvent$Type.CONTRACT );
	}

	@Override
	public void onFailed()
	{
		Log.logError( "Unable to load the combo of " + controller.getContract() );
	}
}
