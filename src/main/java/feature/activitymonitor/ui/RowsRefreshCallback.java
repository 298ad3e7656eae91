package feature.activitymonitor.ui;

/**
 * The short refresh of the portfolio table: the rows are shown again as the row model holds them.
 */
class RowsRefreshCallback implements Runnable {
  private final ActivityMonitorPortfolioTable table;

  RowsRefreshCallback(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    if (!table.isDestroyed()) {
      table.loadRows();
    }
  }
}
