package feature.activitymonitor.ui;

/**
 * Rebuilds the portfolio table for its new account filter.
 */
class AccountFilterRefreshTask implements Runnable {
  private final ActivityMonitorPortfolioTable table;

  AccountFilterRefreshTask(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    table.rebuild(false);
  }
}
