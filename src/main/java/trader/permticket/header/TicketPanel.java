package trader.permticket.header;

/**
 * The ticket panel that a ticket header belongs to: it holds the ticket's model.
 */
public interface TicketPanel
{
	Object getModel();
}
