package feature.activitymonitor.ui;

import trader.configuration.SessionListener;

/**
 * Rebuilds the portfolio table when the session's connection comes up; the first rebuild waits
 * for it.
 */
class SessionChangeHandler implements SessionListener {
  private final ActivityMonitorPortfolioTable table;

  SessionChangeHandler(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void sessionChanged(boolean connected) {
    if (connected && table.isAutoRebuild()) {
      table.rebuild(false);
    }
  }
}
