package feature.activitymonitor.ui;

/**
 * Told when the rows of an activity monitor table were added or placed again.
 */
public interface ModelListener {

  void onModelChanged();
}
