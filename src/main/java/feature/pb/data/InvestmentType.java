package feature.pb.data;

/**
 * What the orders of a portfolio builder snapshot do with the holdings.
 */
public enum InvestmentType {
    INVEST,
    DIVEST,
    REBALANCE
}
