package feature.activitymonitor.ui;

import trader.configuration.ConfigListener;

/**
 * Tells the portfolio table that its activity monitor configuration changed.
 */
class ConfigChangeHandler implements ConfigListener {
  private final ActivityMonitorPortfolioTable table;

  ConfigChangeHandler(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void configChanged() {
    table.onConfigChanged();
  }
}
