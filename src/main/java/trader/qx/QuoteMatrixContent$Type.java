package trader.qx;

/**
 * The kind of a quote matrix (watchlist) content: an ordinary watchlist of the user's own, or one
 * of the program's predefined watchlists. Its users name it by this name.
 */
public enum QuoteMatrixContent$Type {
    ORDINAL,
    PREDEFINED_WATCHLISTS
}
