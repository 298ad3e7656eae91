package feature.activitymonitor.ui;

import feature.performance.portfolio.PerformanceMode;

/**
 * Tells which performance mode a row of the activity monitor's portfolio shows.
 */
public interface PerformanceModeSource {

	PerformanceMode getMode();
}
