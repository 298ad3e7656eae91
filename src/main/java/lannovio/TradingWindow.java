package lannovio;

import trader.common.Ticket;

/**
 * A window that trades through a ticket of its own.
 */
public interface TradingWindow
{
    Ticket getTicket();
}
