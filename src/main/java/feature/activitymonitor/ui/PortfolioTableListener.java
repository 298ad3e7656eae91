package feature.activitymonitor.ui;

import jalrotor.AccountEventAdapter;
import jalrotor.PortfolioCashPosition;
import jalrotor.StatusEvent;

import trader.common.data.AccountDataListener;

/**
 * The portfolio table's account and position listener: changed accounts rebuild it, a changed
 * cash position updates the currency's cash row.
 */
class PortfolioTableListener extends AccountEventAdapter implements AccountDataListener {
  private final ActivityMonitorPortfolioTable table;

  PortfolioTableListener(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void onStatusUpdate(StatusEvent event) {
    table.rebuild(false);
  }

  @Override
  public void notifyPosition(PortfolioCashPosition cashPosition) {
    ActivityMonitorPortfolioTable.handleCashUpdate(table, cashPosition, true);
  }
}
