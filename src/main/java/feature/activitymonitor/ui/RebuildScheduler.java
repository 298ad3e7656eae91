package feature.activitymonitor.ui;

import javax.swing.Timer;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Schedules the rebuilds of the portfolio table: requests that come in together make one rebuild,
 * shortly after the first; a forced request starts the wait again. The listener, if any, runs
 * after each rebuild.
 */
class RebuildScheduler {
  static final int DELAY_MS = 100;

  private final ActivityMonitorPortfolioTable table;
  private final Runnable listener;

  RebuildScheduler(ActivityMonitorPortfolioTable table, Runnable listener) {
    this.table = table;
    this.listener = listener;
  }

  void schedule(boolean force) {
    AccountSearchListener pending = ActivityMonitorPortfolioTable.getRefreshTask(table);
    if (pending != null) {
      if (!force) {
        return;
      }
      pending.destroy();
    }
    final Timer timer = new Timer(DELAY_MS, null);
    timer.setRepeats(false);
    timer.addActionListener(e -> {
      ActivityMonitorPortfolioTable.setRefreshTask(table, null);
      ActivityMonitorPortfolioTable.rebuildTable(table, false, false);
      if (listener != null) {
        listener.run();
      }
    });
    ActivityMonitorPortfolioTable.setRefreshTask(table, timer::stop);
    timer.start();
  }
}
