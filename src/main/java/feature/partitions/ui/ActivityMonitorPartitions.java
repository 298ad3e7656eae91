package feature.partitions.ui;

import feature.activitymonitor.ActivityMonitorHost;
import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;

/**
 * The activity monitor's portfolio shown by partitions: the same table, whose sort settings are
 * kept apart from those of the mosaic view (PortfolioViewType.PARTITIONS).
 */
public class ActivityMonitorPartitions extends ActivityMonitorPortfolioTable {

  public ActivityMonitorPartitions(ActivityMonitorHost host) {
    super(host);
  }
}
