package feature.activitymonitor.ui;

/**
 * A row of the activity monitor that stands for an item of activity rather than a position, so
 * that position columns leave it empty.
 */
public interface ActivityMonitorItem {
}
