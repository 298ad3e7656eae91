package feature.pb.data;

/**
 * The kinds of events of a strategy backtest's model; callers name it by this name.
 */
public enum BacktestingModelEvent$Type {
    INITIALIZE,
    INITIALIZE_WITH_CONTENT,
    OBSERVING_STATUS
}
