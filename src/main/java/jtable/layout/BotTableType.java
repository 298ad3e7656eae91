package jtable.layout;

/**
 * The tables of the trading bot; QDF is the quote data fetcher's.
 */
public enum BotTableType {
    QDF
}
