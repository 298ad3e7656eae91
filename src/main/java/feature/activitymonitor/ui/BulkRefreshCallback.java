package feature.activitymonitor.ui;

/**
 * The refresh of the portfolio table after its groups changed: the rows are loaded and sorted
 * again, and the model listeners are told.
 */
class BulkRefreshCallback implements Runnable {
  private final ActivityMonitorPortfolioTable table;

  BulkRefreshCallback(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    if (!table.isDestroyed()) {
      table.loadRows();
      table.notifyModelListeners();
    }
  }
}
