package feature.activitymonitor.ui;

/**
 * Rebuilds the portfolio table in its new performance mode and tells the model listeners.
 */
class ModeChangeTask implements Runnable {
  private final ActivityMonitorPortfolioTable table;
  private final boolean saveColumns;

  ModeChangeTask(ActivityMonitorPortfolioTable table, boolean saveColumns) {
    this.table = table;
    this.saveColumns = saveColumns;
  }

  @Override
  public void run() {
    table.rebuild(saveColumns);
    table.notifyModelListeners();
  }
}
