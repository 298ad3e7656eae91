package feature.calendars.unified.ui.view;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the day view out again when a group's scroll pane changes size.
 */
class ScrollResizeListener extends ComponentAdapter
{
  final ExpandableEventPanel panel;
  final DayViewPanel view;

  ScrollResizeListener(ExpandableEventPanel panel, DayViewPanel view)
  {
    this.panel = panel;
    this.view = view;
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
    view.revalidate();
  }
}
