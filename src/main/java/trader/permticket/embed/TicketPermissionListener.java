package trader.permticket.embed;

import jclient.Instrument2;
import jclient.TorleRelListener;

import torlerel.TorleRelBase;

/**
 * Hears the market data permission and status ticks of the ticket's contract.
 */
class TicketPermissionListener implements TorleRelListener
{
	final EmbeddedOrderTicket controller;

	TicketPermissionListener( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}

	@Override
	public void onGenericTick( Instrument2 contract, TorleRelBase tick, Object value )
	{
		EmbeddedOrderTicket.onMarketDataPermission( controller, contract );
	}
}
