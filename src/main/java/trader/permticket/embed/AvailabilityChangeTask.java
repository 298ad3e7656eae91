package trader.permticket.embed;

/**
 * Starts or stops the ticket's market data as its tab becomes available or not.
 */
class AvailabilityChangeTask implements Runnable
{
	final EmbeddedOrderTicket controller;
	final boolean available;

	AvailabilityChangeTask( EmbeddedOrderTicket controller, boolean available )
	{
		this.controller = controller;
		this.available = available;
	}

	@Override
	public void run()
	{
		EmbeddedOrderTicket.setObserving( controller, available );
	}
}
