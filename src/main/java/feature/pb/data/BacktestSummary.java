package feature.pb.data;

/**
 * The summary statistics of a backtest: its totals.
 */
public class BacktestSummary {
    private final SummaryValues totals;

    public BacktestSummary(SummaryValues totals) {
        this.totals = totals;
    }

    public SummaryValues getTotals() {
        return totals;
    }
}
