package feature.pb.data;

/**
 * The kinds of events of a strategy backtest's model; callers name it by this name.
 */
public enum BacktestingModelEvent$Type {
    INITIALIZE,
    INITIALIZE_WITH_CONTENT,
    OBSERVING_STATUS,
    RESET,
    INCOMPLETE,
    DETAILS,
    ERROR,
    CLEAR_HEADER,
    CLEAR_DRILL_DOWN,
    DRILL_DOWN,
    HEADER,
    INFO,
    UNIVERSE,
    REFRESH,
    PERFORMANCE,
    PARTITION,
    BENCHMARK,
    STRATEGY,
    PRICE
}
