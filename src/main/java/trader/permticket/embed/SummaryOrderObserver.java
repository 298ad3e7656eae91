package trader.permticket.embed;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Follows the order of a ticket's summary: each change of the order shows the summary again, on
 * the event thread.
 */
class SummaryOrderObserver implements Observer
{
	final EmbeddedOrderTicket ticket;

	SummaryOrderObserver( EmbeddedOrderTicket ticket )
	{
		this.ticket = ticket;
	}

	@Override
	public void update( Observable o, Object arg )
	{
		SwingUtilities.invokeLater( new SummaryRefreshTask( this ) );
	}
}
