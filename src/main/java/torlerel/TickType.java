package torlerel;

/**
 * The kinds of tick a contract's tick subscriptions are keyed by.
 */
public enum TickType {
    QUOTE,
    TICK,
    CRYPTO_PRICE,
    CRYPTO_SIZE,
    MARK_PRICE,
    FROZEN_PRICE,
    GLOBAL_SKEW,
    INDEX_SKEW,
    FUT_PRICE,
    FUT_SKEW,
    FUT_SKEW_BID,
    FUT_SKEW_ASK,
    FUT_SKEW_LAST,
    FUT_SKEW_CLOSE,
    VOL_CURVE
}
