package trader.qx;

/**
 * Where the rows of a quote matrix come from: the contracts that the user (or the page's
 * definition) listed, or the program's default population of the window.
 */
public enum PopulationType {
    USER_DEFINED,
    PREPOPULATED
}
