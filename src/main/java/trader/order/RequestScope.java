package trader.order;

/**
 * Which accounts a request for account data covers.
 */
public enum RequestScope {
    DEFAULT
}
