package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.activitymonitor.ActivityMonitorHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The configurations of the activity monitors, one for each host window (by its id) and one for
 * the classic view that has no host. Each is made on first use and kept for later lookups.
 */
public final class ActivityMonitorConfigs {

  private static final Integer NO_HOST = null;
  private static final Map<Integer, ActivityMonitorConfig> CONFIGS = new HashMap<Integer, ActivityMonitorConfig>();

  private ActivityMonitorConfigs() {
  }

  /** @return the configuration of the host's window, or the classic one for a null host */
  public static synchronized ActivityMonitorConfig forHost(ActivityMonitorHost host) {
    Integer id = host == null ? NO_HOST : Integer.valueOf(host.getId());
    ActivityMonitorConfig config = CONFIGS.get(id);
    if (config == null) {
      config = new ActivityMonitorConfig();
      CONFIGS.put(id, config);
    }
    return config;
  }

  /** @return the configurations made so far, one for each host */
  public static synchronized List<ActivityMonitorConfig> all() {
    return new ArrayList<ActivityMonitorConfig>(CONFIGS.values());
  }
}
