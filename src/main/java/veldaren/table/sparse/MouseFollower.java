/*
 * AWT-wide event listener that keeps the tracker's shared point at the latest mouse position, in
 * screen coordinates.
 */
package veldaren.table.sparse;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MouseFollower
  implements AWTEventListener
{
  final MouseTracker bar;
  
  MouseFollower(MouseTracker bar)
  {
    this.bar = bar;
  }
  
  @Override
  public void eventDispatched(AWTEvent event)
  {
    if (SparseTable.standardMode() != 0)
    {
      if (!(event instanceof MouseEvent)) {
        return;
      }
      // The point is first set in the source component's coordinates and then converted, so the
      // two steps must stay in this order.
      MouseTracker.mousePoint(this.bar).setLocation(((MouseEvent)event).getPoint());
    }
    SwingUtilities.convertPointToScreen(MouseTracker.mousePoint(this.bar), ((MouseEvent)event).getComponent());
  }
}
