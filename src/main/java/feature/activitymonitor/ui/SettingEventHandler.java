package feature.activitymonitor.ui;

import belvalio.event.SettingListener;

/**
 * With the extended portfolio, a changed setting is a configuration change of the portfolio table.
 */
class SettingEventHandler implements SettingListener {
  private final ActivityMonitorPortfolioTable table;

  SettingEventHandler(ActivityMonitorPortfolioTable table) {
    this.table = table;
  }

  @Override
  public void onChanged() {
    table.onConfigChanged();
  }
}
