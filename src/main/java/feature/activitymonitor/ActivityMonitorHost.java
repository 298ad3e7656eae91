package feature.activitymonitor;

/**
 * What holds an activity monitor table: it names the table's window and tells whether it is
 * active.
 */
public interface ActivityMonitorHost {

  /** @return the id of the window the table shows in */
  int getId();

  /** @return true while the host is shown and in use */
  boolean isActive();
}
