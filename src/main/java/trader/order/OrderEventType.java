package trader.order;

/**
 * How an order reached the place that shows it: made there, or sent as a request for quote.
 */
public enum OrderEventType {
    ADDED,
    RFQ_SUBMITTED
}
