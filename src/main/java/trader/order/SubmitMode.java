package trader.order;

/**
 * How an order is submitted: directly, with no ticket shown.
 */
public enum SubmitMode {
    DIRECT
}
