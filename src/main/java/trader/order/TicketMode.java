package trader.order;

/**
 * How an order ticket opens.
 */
public enum TicketMode {
    DEFAULT
}
