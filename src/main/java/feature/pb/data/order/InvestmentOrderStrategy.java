package feature.pb.data.order;

/**
 * The ways the portfolio builder places the orders of an investment (see BacktestingOrderType).
 */
public enum InvestmentOrderStrategy {
    MarketOnOpen,
    MarketOnClose,
    VWAP,
    PegToBidAskMarketable,
    PegToBidAskNonMarketable,
    LimitBidAskMarketable,
    LimitBidAskNonMarketable,
    Market,
    LimitOnOpen,
    LimitOnClose
}
