package feature.calendars.unified.ui.view;

import java.util.concurrent.atomic.AtomicReference;

import veldaren.sidecar.SidecarPanel;

/**
 * The events panel of a day cell: the day it shows is the cell's.
 */
class DayEventsPanelContent extends DayEventsPanel
{
  final CalendarDayPanel day;

  DayEventsPanelContent(CalendarDayPanel day, AtomicReference<SidecarPanel> sidePanel)
  {
    super(sidePanel);
    this.day = day;
  }

  @Override
  protected String dateKey()
  {
    return day.date == null ? "" : day.date.getKey();
  }
}
