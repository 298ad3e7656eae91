package feature.activitymonitor.ui;

/**
 * After a load with filtering on, the model listeners learn whether rows were filtered out.
 */
class FilterRefreshTask implements Runnable {
  private final ActivityMonitorPortfolioTable table;

  FilterRefreshTask(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    if (!table.isDestroyed()) {
      table.notifyModelListeners();
    }
  }
}
