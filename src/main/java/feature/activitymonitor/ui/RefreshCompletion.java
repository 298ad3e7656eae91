package feature.activitymonitor.ui;

/**
 * Runs when the account's trading summary is complete: the rows show its values. A load that
 * started while the table was hidden is refreshed once more when it shows.
 */
class RefreshCompletion implements Runnable {
  private final ActivityMonitorPortfolioTable table;

  RefreshCompletion(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    if (ActivityMonitorPortfolioTable.isPendingAllSelection(table) && table.isShowing()) {
      ActivityMonitorPortfolioTable.setPendingAllSelection(table, false);
    }
    ActivityMonitorPortfolioTable.getRefreshTimer(table).trigger();
  }
}
