package feature.performance;

/**
 * What a spread analyzer request aggregates a portfolio's price scans into: the profit and loss
 * profile, or one of the greeks that the aggregation computes beside it.
 */
public enum GreeksType {
    PNL,
    DELTA,
    GAMMA,
    VEGA,
    THETA,
    RHO
}
