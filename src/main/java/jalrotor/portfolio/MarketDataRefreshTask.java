package jalrotor.portfolio;

/**
 * Runs when the market data of a watched position changes: the row takes the new values and is
 * repainted, unless the row or its table is gone.
 */
class MarketDataRefreshTask implements Runnable {
    private final AggregatedPosition row;
    private final PortfolioTableModel model;

    MarketDataRefreshTask(AggregatedPosition row, PortfolioTableModel model) {
        this.row = row;
        this.model = model;
    }

    @Override
    public void run() {
        if (AggregatedPosition.peekRemoved(row).get() || model.isDestroyed()) {
            return;
        }
        row.refresh();
        row.repaintRow();
    }
}
