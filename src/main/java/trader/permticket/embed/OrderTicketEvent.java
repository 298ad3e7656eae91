package trader.permticket.embed;

import veldaren.wintab.TabEvent;

/**
 * An event of an embedded order ticket, as its tab listeners receive it.
 */
public class OrderTicketEvent implements TabEvent
{
	private final EmbeddedOrderTicket ticket;
	private final PersistentOrderTicketEvent$Type type;

	public OrderTicketEvent( EmbeddedOrderTicket ticket, PersistentOrderTicketEvent$Type type )
	{
		this.ticket = ticket;
		this.type = type;
	}

	public EmbeddedOrderTicket getTicket()
	{
		return ticket;
	}

	public PersistentOrderTicketEvent$Type getType()
	{
		return type;
	}
}
