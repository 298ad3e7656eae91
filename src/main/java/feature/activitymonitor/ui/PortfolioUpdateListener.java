package feature.activitymonitor.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChange;
import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeEvent.EventType;

/**
 * Queues the changes of the portfolios (and of the trade engine's combo positions) for the
 * portfolio table. A change of the trade engine is a whole-portfolio update.
 */
class PortfolioUpdateListener implements ChangeListener {
  private final ActivityMonitorPortfolioTable table;

  PortfolioUpdateListener(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void stateChanged(ChangeEvent e) {
    PortfolioChange change;
    if (e instanceof PortfolioChangeEvent) {
      PortfolioChangeEvent event = (PortfolioChangeEvent) e;
      change = new PortfolioChange(event.getType(), event.getPosition(), String.valueOf(e.getSource()),
          event.getType() == EventType.s_MODIFY, false);
    } else {
      change = new PortfolioChange(EventType.s_PORTFOLIO_UPDATE, null, String.valueOf(e.getSource()), false, false);
    }
    if (table.acceptsEvent(change)) {
      ActivityMonitorPortfolioTable.getUpdateQueue(table).add(change);
    }
  }
}
