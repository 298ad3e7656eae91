package feature.orderentry;

/**
 * The kinds of contract that a speed order ticket trades; its name is the label of its menu entry.
 */
public enum SpeedType {
    STOCKS("Stocks"),
    OPTIONS("Options"),
    STOCKS_OPTIONS("Stocks and Options"),
    STOCKS_FUTURES("Stocks and Futures"),
    COMBOS("Combos");

    private final String label;

    SpeedType(String label) {
        this.label = label;
    }

    /**
     * @return whether the ticket trades futures, which only the stocks/futures type does
     */
    public boolean supportFutures() {
        return this == STOCKS_FUTURES;
    }

    @Override
    public String toString() {
        return label;
    }
}
