package trader.order;

/**
 * The outcome of the sanctions check of an order.
 */
public enum SanctionType {
    PASSED,
    CONFIRMED
}
