package feature.lh;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import jutils.CalendarWrapper;

/**
 * Builds day schedules from hours given as text: "0930" to "1600" on the date 20000104, in the
 * time zone set first. An end at or before the start runs into the next day.
 */
public class DayScheduleBuilder {

    private TimeZone timeZone = TimeZone.getDefault();
    private final Map<Integer, DaySchedule> days = new TreeMap<Integer, DaySchedule>();

    public void setTimeZone(String id) {
        timeZone = TimeZone.getTimeZone(id);
    }

    /**
     * Adds the hours to the day of the date; a closed day (open false) is listed with no hours.
     */
    public void addHours(String start, String end, int yyyymmdd, boolean open) {
        DaySchedule day = days.get(yyyymmdd);
        if (day == null) {
            day = new DaySchedule(at(yyyymmdd, "0000"));
            days.put(yyyymmdd, day);
        }
        if (!open) {
            return;
        }
        long from = at(yyyymmdd, start).getTimeInMillis();
        long to = at(yyyymmdd, end).getTimeInMillis();
        if (to <= from) {
            to += 86400000L;
        }
        day.add(new HoursInterval(from, to));
    }

    /** The days in date order. */
    public DaySchedule[] build() {
        return days.values().toArray(new DaySchedule[days.size()]);
    }

    private CalendarWrapper at(int yyyymmdd, String hhmm) {
        CalendarWrapper c = new CalendarWrapper();
        c.setTimeZone(timeZone);
        c.clear();
        c.set(yyyymmdd / 10000, yyyymmdd / 100 % 100 - 1, yyyymmdd % 100,
                Integer.parseInt(hhmm.substring(0, 2)), Integer.parseInt(hhmm.substring(2, 4)));
        c.get(Calendar.DAY_OF_WEEK);
        return c;
    }
}
