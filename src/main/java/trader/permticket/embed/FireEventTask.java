package trader.permticket.embed;

/**
 * Tells the ticket's listeners of an event, later on the event thread.
 */
class FireEventTask implements Runnable
{
	final EmbeddedOrderTicket controller;
	final PersistentOrderTicketEvent$Type type;

	FireEventTask( EmbeddedOrderTicket controller, PersistentOrderTicketEvent$Type type )
	{
		this.controller = controller;
		this.type = type;
	}

	@Override
	public void run()
	{
		EmbeddedOrderTicket.notifyListeners( controller, type );
	}
}
