package feature.activitymonitor.ui;

import portfolio.PortfolioChange;

/**
 * Applies the batches of the portfolio table's update queue: each change in turn, then the refresh
 * of the whole batch.
 */
class UpdateHandler implements jutils.thread.ItemCollector<PortfolioChange> {
  private final ActivityMonitorPortfolioTable table;

  UpdateHandler(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void beginBatch() {
    ActivityMonitorPortfolioTable.setLastUpdateTime(table, System.currentTimeMillis());
  }

  @Override
  public void add(PortfolioChange change) {
    ActivityMonitorPortfolioTable.handleEvent(table, change);
  }

  /** Each change is applied, even a repeated one. */
  @Override
  public boolean contains(PortfolioChange change) {
    return false;
  }

  @Override
  public void endBatch() {
    ActivityMonitorPortfolioTable.flushPendingRefresh(table);
  }

  /** The batch was applied in endBatch; a flush only notes the time. */
  @Override
  public void flush() {
    ActivityMonitorPortfolioTable.setLastUpdateTime(table, System.currentTimeMillis());
  }
}
