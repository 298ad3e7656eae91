package trader.permticket.embed;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;
import jclient.record.Record;
import jclient.record.RecordListener;

/**
 * Watches the price decimals of the ticket's contract: when its quotes come with other decimals,
 * the ticket's listeners are told that the order (its prices as shown) changed.
 */
class TicketTickListener implements RecordListener<Object>
{
	final EmbeddedOrderTicket controller;
	private Integer decimals;

	TicketTickListener( EmbeddedOrderTicket controller, Integer decimals )
	{
		this.controller = controller;
		this.decimals = decimals;
	}

	static void setDecimals( TicketTickListener listener, int decimals )
	{
		listener.decimals = decimals;
	}

	@Override
	public void recordChanged()
	{
		Instrument2 contract = controller.getContract();
		Record record = Instrument2.isEmpty( contract ) ? null : contract.getRecord();
		if( record == null )
		{
			return;
		}
		int now = record.getSnapshot( KeepAlivePreference.AS_IS ).getDecimals();
		if( decimals == null || decimals != now )
		{
			decimals = now;
			controller.fireEvent( PersistentOrderTicketEvent$Type.ORDER );
		}
	}
}
