package trader.olympiad;

/**
 * The side of a price book: the bids or the asks.
 */
public enum BookSide {
    BID,
    ASK
}
