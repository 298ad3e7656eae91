package trader.order;

/**
 * What changed on an order that a ticket shows.
 */
public enum OrderChangeType {
    UPDATED
}
