package trader.permticket.embed;

class SummaryRefreshTask implements Runnable
{
	final TimeSalesData outer;
	
	SummaryRefreshTask(TimeSalesData timeSalesData)
	{
		this.outer = timeSalesData;
	}

	@Override
	public void run()
	{
		// The ticket may have been disposed between scheduling and running.
		if( !outer.ticket.isDisposed() )
		{
			EmbeddedOrderTicket.showSummary( outer.ticket, outer.ticket.getSummary() );
		}
	}
}
