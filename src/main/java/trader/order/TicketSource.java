package trader.order;

/**
 * The window that opened an order ticket.
 */
public enum TicketSource {
    DEPTH_BOOK
}
