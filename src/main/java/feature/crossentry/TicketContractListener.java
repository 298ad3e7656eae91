package feature.crossentry;

import jclient.Instrument2;
import jclient.InstrumentListener;

import trader.permticket.header.TicketHeader;

/**
 * Listens to the ticket's contract and shows it in the header's combo when it changes.
 */
class TicketContractListener implements InstrumentListener
{
	private final TicketHeader header;

	TicketContractListener( final TicketHeader header )
	{
		this.header = header;
	}

	@Override
	public void onQuote( final Instrument2 contract )
	{
		header.getCombo().setInstrument( contract );
	}
}
