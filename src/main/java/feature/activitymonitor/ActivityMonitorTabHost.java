package feature.activitymonitor;

import trader.tab.Tabable;

/**
 * A host that shows the activity monitor in a tab.
 */
public interface ActivityMonitorTabHost extends ActivityMonitorHost {

  /** @return the tab the table shows in */
  Tabable getTab();
}
