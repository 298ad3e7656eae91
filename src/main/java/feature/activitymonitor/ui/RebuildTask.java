package feature.activitymonitor.ui;

import brokerage.PriceUtils;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;

/**
 * Fills the cleared portfolio table again: the positions of the IB and away portfolios, then the
 * cash rows of the IB portfolio's currencies.
 */
class RebuildTask implements Runnable {
  private final ActivityMonitorPortfolioTable table;

  RebuildTask(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    if (table.isDestroyed()) {
      return;
    }
    for (PortfolioType type : new PortfolioType[] {PortfolioType.IB, PortfolioType.AWAY}) {
      for (PriceUtils position : type.portfolio().getPositions()) {
        table.addPosition(position, false);
      }
    }
    for (PortfolioCashPosition cash : PortfolioType.IB.currencyPositionMap().values()) {
      ActivityMonitorPortfolioTable.handleCashUpdate(table, cash, false);
    }
    table.loadRows();
    table.notifyModelListeners();
  }
}
