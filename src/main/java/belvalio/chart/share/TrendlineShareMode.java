package belvalio.chart.share;

/**
 * How charts share their trendlines and markers, from the narrowest: each chart its own
 * (DISTINCT), the charts of a contract at the same bar size, all charts of a contract.
 */
public enum TrendlineShareMode {
    DISTINCT(false, false),
    BY_BAR_SIZE(true, true),
    BY_CONTRACT(true, false);

    private final boolean shared;
    private final boolean barSizeBound;

    TrendlineShareMode(boolean shared, boolean barSizeBound) {
        this.shared = shared;
        this.barSizeBound = barSizeBound;
    }

    public boolean shared() {
        return shared;
    }

    /** True where the shares of different bar sizes stay apart. */
    public boolean barSizeBound() {
        return barSizeBound;
    }

    /** True if this mode shares with fewer charts than the other. */
    public boolean narrower(TrendlineShareMode other) {
        return ordinal() < other.ordinal();
    }
}
