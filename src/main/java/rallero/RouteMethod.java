package rallero;

/**
 * How a historical data request finds the connection it goes out on: by the id of the query it
 * names, on the primary connection, by the routing table, or by the table with the primary
 * connection when the table has no entry.
 */
public enum RouteMethod {
    BY_ID,
    PRIMARY,
    TABLE_LOOKUP,
    TABLE_LOOKUP_OR_PRIMARY,
    /** Routed as TABLE_LOOKUP_OR_PRIMARY. */
    AUTO;

    /** The request types name the primary route so. */
    public static final RouteMethod PRIMARY_ROUTE = PRIMARY;
}
