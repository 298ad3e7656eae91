package feature.activitymonitor.ui;

/**
 * Refreshes the rows of the portfolio table once (after a load that started while it was hidden).
 */
class RefreshRowsTask implements Runnable {
  private final ActivityMonitorPortfolioTable table;

  RefreshRowsTask(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    ActivityMonitorPortfolioTable.setPendingAllSelection(table, false);
    table.refreshRows();
  }
}
