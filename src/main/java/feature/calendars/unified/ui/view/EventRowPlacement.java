package feature.calendars.unified.ui.view;

import java.awt.Rectangle;
import java.awt.Window;

import veldaren.sidecar.SidecarPlacement;

/**
 * Places the popup of a day's events beside the event row that was clicked.
 */
class EventRowPlacement extends SidecarPlacement
{
  final DayEventsPanel view;
  final EventHeaderPanel row;

  /** The bounds to place against; null places against the row. */
  private final Rectangle anchor;

  EventRowPlacement(DayEventsPanel view, Window parentWindow, EventHeaderPanel row, Rectangle anchor)
  {
    super(parentWindow);
    this.view = view;
    this.row = row;
    this.anchor = anchor;
  }

  @Override
  public Rectangle computeAnchorBounds()
  {
    if (anchor != null)
    {
      return anchor;
    }
    if (row == null || !row.isShowing())
    {
      return super.computeAnchorBounds();
    }
    return new Rectangle(row.getLocationOnScreen(), row.getSize());
  }
}
