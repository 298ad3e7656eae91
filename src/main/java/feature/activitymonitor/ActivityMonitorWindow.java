package feature.activitymonitor;

import javax.swing.JFrame;

import jclient.ClientApp;

/**
 * The window that an activity monitor table shows in: its id is the one the window registry gives
 * it, and it is active while it is the focused window.
 */
public class ActivityMonitorWindow extends JFrame implements ActivityMonitorHost {

  private static final long serialVersionUID = 1L;

  public ActivityMonitorWindow(String title) {
    super(title);
  }

  @Override
  public int getId() {
    return ClientApp.getInstance().windows().idOf(this);
  }
}
