package feature.activitymonitor.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Follows the theme of the application: a theme change (such as the currency rows setting) is a
 * configuration change of the portfolio table.
 */
class ThemeListener implements ChangeListener {
  private final ActivityMonitorPortfolioTable table;

  ThemeListener(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    table.onConfigChanged();
  }
}
