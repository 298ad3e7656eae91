package trader.order;

/**
 * The strategy that the legs of a combination order make, as the confirmation names it.
 */
public enum OrderCategory {
    SINGLE,
    VERTICAL,
    CALENDAR,
    STRADDLE,
    STRANGLE
}
