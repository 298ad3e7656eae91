package veldaren.table.sparse;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Records the last mouse position for the bar in screen coordinates.
 */
class MouseFollower
  implements AWTEventListener
{
  final Bar2 bar;
  
  MouseFollower(Bar2 bar)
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
      Bar2.mousePoint(this.bar).setLocation(((MouseEvent)event).getPoint());
    }
    // Event points are relative to their source component, so they are converted to screen
    // coordinates to be comparable across components.
    SwingUtilities.convertPointToScreen(Bar2.mousePoint(this.bar), ((MouseEvent)event).getComponent());
  }
}
