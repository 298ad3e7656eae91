package trader.permticket.embed;

import jclient.Instrument2;

/**
 * Shows a new contract in the ticket, later on the event thread.
 */
class ContractChangeTask implements Runnable
{
	final EmbeddedOrderTicket controller;
	final Instrument2 contract;

	ContractChangeTask( EmbeddedOrderTicket controller, Instrument2 contract )
	{
		this.controller = controller;
		this.contract = contract;
	}

	@Override
	public void run()
	{
		controller.updateContract( contract );
	}
}
