package feature.activitymonitor.ui;

/**
 * A rebuild of the portfolio table held back while it was hidden; it runs once the rows load.
 */
class PendingRefreshTask implements Runnable {
  private final ActivityMonitorPortfolioTable table;
  private final boolean saveColumns;

  PendingRefreshTask(ActivityMonitorPortfolioTable table, boolean saveColumns) {
    this.table = table;
    this.saveColumns = saveColumns;
  }

  @Override
  public void run() {
    table.rebuild(saveColumns);
  }
}
