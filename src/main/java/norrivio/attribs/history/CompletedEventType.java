package norrivio.attribs.history;

/**
 * How an order completed, as the completed orders page lists and filters it.
 */
public enum CompletedEventType
{
    FILLED,
    CANCELLED,
    REJECTED;

    /** The types the page's filter offers, in the order it lists them. */
    public static final CompletedEventType[] FILTER = values();
}
