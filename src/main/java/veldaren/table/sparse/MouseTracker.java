package veldaren.table.sparse;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Follows the mouse across the application while started: the last mouse position, in screen
 * coordinates.
 */
class MouseTracker
{
  private final Point m_mousePoint = new Point();
  private MouseFollower m_follower;
  
  static Point mousePoint(MouseTracker bar)
  {
    return bar.m_mousePoint;
  }
  
  void start()
  {
    if (this.m_follower == null)
    {
      this.m_follower = new MouseFollower(this);
      Toolkit.getDefaultToolkit().addAWTEventListener(this.m_follower,
          AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }
  }
  
  void stop()
  {
    if (this.m_follower != null)
    {
      Toolkit.getDefaultToolkit().removeAWTEventListener(this.m_follower);
      this.m_follower = null;
    }
  }
  
  /** The last mouse position seen, in screen coordinates. */
  Point getMousePoint()
  {
    return new Point(this.m_mousePoint);
  }
}
