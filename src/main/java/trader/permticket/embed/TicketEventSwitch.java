package trader.permticket.embed;

/**
 * Sorts the ticket's events for EmbeddedOrderTicket, by ordinal: case 1 for an event after which
 * the listeners have seen the current order (ORDER), 0 for the others.
 */
final class TicketEventSwitch
{
	static final int[] TYPES = new int[PersistentOrderTicketEvent$Type.values().length];

	static
	{
		TYPES[PersistentOrderTicketEvent$Type.ORDER.ordinal()] = 1;
	}

	private TicketEventSwitch()
	{
	}
}
