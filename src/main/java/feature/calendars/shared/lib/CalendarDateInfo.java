package feature.calendars.shared.lib;

import java.util.Date;
import java.util.TimeZone;

import jutils.CalendarWrapper;

/**
 * The date of a calendar event: a day or an instant, or a range of days that starts at its start.
 */
public interface CalendarDateInfo {
    ICalendarDate.Type getType();

    Date getStart();

    /** The start as a calendar, built once. */
    CalendarWrapper getCachedValue();

    default CalendarWrapper getCalendar() {
        return getCachedValue();
    }

    /**
     * A calendar at the start of the given date. A day is held as midnight GMT, so its calendar
     * reads GMT fields and keeps the day; an instant is read in the local time zone.
     */
    default CalendarWrapper createCalendarWrapper(CalendarDateInfo info) {
        final CalendarWrapper calendar = new CalendarWrapper(info.getStart());
        if (info.getType() != ICalendarDate.Type.INSTANT) {
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return calendar;
    }
}
