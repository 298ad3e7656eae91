package feature.calendars.unified.ui.view;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.TagType;

/**
 * A panel of event rows above a summary line that tells how many events did not fit; laid out by
 * {@link EventPanelLayout}.
 */
class EventRowsPanel extends JPanel
{
  private final JLabel summary = new JLabel();

  /** Rows placed as children; the layout sets it to what is left over. */
  private int eventCount;

  /** Events that have no row: the day holds more than were sent. */
  private int extraCount;

  EventRowsPanel()
  {
    setLayout(new EventPanelLayout(this));
    add(summary);
  }

  /** The events not yet placed: the rows counted last plus those without a row. */
  int getEventCount()
  {
    return eventCount + extraCount;
  }

  void setExtraCount(int extraCount)
  {
    this.extraCount = Math.max(0, extraCount);
  }

  static JLabel getSummary(EventRowsPanel view)
  {
    return view.summary;
  }

  static void setEventCount(EventRowsPanel view, int count)
  {
    view.eventCount = count;
    view.summary.setText(TagType.MORE_ITEMS.format(new String[]{String.valueOf(count)}));
  }
}
