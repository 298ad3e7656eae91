package feature.demo;

/**
 * A popup that tells a demo user about a feature of the full program.
 */
public enum DemoPopup {
    FUNDAMENTALS,
    MARKET_DEPTH,
    ORDER_TYPES,
    IBISV_TRADING_ANNOUNCEMENT
}
