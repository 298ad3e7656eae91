package feature.diagnostics;

/**
 * The parts of a diagnostics dump that can be asked for on their own.
 */
public enum DumpCategory {
    DATA,
    ORDERS,
    TRADES
}
