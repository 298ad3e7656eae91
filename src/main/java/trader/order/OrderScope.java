package trader.order;

/**
 * The window whose orders an order request covers.
 */
public enum OrderScope {
    CALENDAR
}
