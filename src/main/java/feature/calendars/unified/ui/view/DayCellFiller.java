package feature.calendars.unified.ui.view;

import feature.date.DaysCalendarModel;

import java.util.Calendar;
import java.util.List;

import jutils.CalendarWrapper;

/**
 * Puts the days around a date into the cells of a month grid: from the Sunday that starts the
 * date's week (a week grid) or the week of the month's first day (a month grid), one day a cell.
 */
class DayCellFiller
{
  final MonthViewPanel view;
  final CalendarWrapper date;
  final DaysCalendarModel.Type type;

  DayCellFiller(MonthViewPanel view, CalendarWrapper date, DaysCalendarModel.Type type)
  {
    this.view = view;
    this.date = date;
    this.type = type;
  }

  void apply()
  {
    CalendarWrapper day = date.copy();
    if (type == DaysCalendarModel.Type.MONTH)
    {
      day.set(Calendar.DAY_OF_MONTH, 1);
    }
    day.addDays(Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
    @SuppressWarnings("unchecked")
    List<CalendarDayPanel> cells = MonthViewPanel.getDayCells(view);
    for (int i = 0; i < cells.size(); i++)
    {
      // the first cell and each month's first day carry the month's name
      boolean firstDay = i == 0 || day.get(Calendar.DAY_OF_MONTH) == 1;
      boolean currentMonth = day.get(Calendar.MONTH) == date.get(Calendar.MONTH);
      cells.get(i).update(firstDay, day.isSameDay(date), currentMonth, day);
      day.addDays(1);
    }
  }
}
