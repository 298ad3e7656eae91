/*
 * Loads a contract into the controller's entry. When the current order is non-empty and already on
 * the same instrument, it does nothing; otherwise it clears the entry and then updates the
 * contract.
 */
package trader.permticket.embed;

import jclient.Instrument2;
import jclient.OpenOrder;

class EntryLoadTask implements Runnable
{
	final Instrument2 order;
	final EmbeddedOrderTicket controller;
	
	EntryLoadTask( EmbeddedOrderTicket controller, Instrument2 order )
	{
		this.controller = controller;
		this.order = order;
	}
	
	@Override
	public void run()
	{
		// Nothing to do if the current order already uses this contract.
		if( !OpenOrder.isEmpty( controller.getCurrentOrder() )
				&& Instrument2.isSame( 
						controller.getCurrentOrder().getInstrument(), 
						order ) )
		{
			return;
		}
		EmbeddedOrderTicket.clearEntry( controller );
		controller.updateContract( order );
	}
}
