package ixnorel;

/**
 * A summary of an order's symbol, handed to iserver.OrderEventListener with the order's ids and
 * summaries.
 */
public class OrderSymbolSummary {
}
