package jcolumn.portfolio;

/**
 * Which positions a portfolio shows: the account's held positions, or the positions built from
 * the day's trades.
 */
public enum PositionView {
    PORTFOLIO,
    TRADES
}
