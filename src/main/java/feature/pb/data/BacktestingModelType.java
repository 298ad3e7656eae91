package feature.pb.data;

/**
 * The kinds of strategy backtest models.
 */
public enum BacktestingModelType {
    /** The portfolio builder's investment model: it invests into an account's partitions. */
    PBI(true);

    private final boolean partitions;

    BacktestingModelType(boolean partitions) {
        this.partitions = partitions;
    }

    /** @return true when the model follows the account (partition) it is set to */
    public boolean supportsPartitions() {
        return partitions;
    }
}
