/*
 * Runnable that redraws the ticket's summary, and does nothing once the ticket has been disposed.
 */
package trader.permticket.embed;

class SummaryRefreshTask implements Runnable
{
	final SummaryOrderObserver outer;
	
	SummaryRefreshTask(SummaryOrderObserver observer)
	{
		this.outer = observer;
	}

	@Override
	public void run()
	{
		if( !outer.ticket.isDisposed() )
		{
			EmbeddedOrderTicket.showSummary( outer.ticket, outer.ticket.getSummary() );
		}
	}
}
