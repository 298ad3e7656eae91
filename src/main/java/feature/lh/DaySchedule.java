package feature.lh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jutils.CalendarWrapper;

/**
 * The open hours of one day: the day (in the time zone of the hours) and its intervals.
 */
public class DaySchedule implements Iterable<HoursInterval> {

    private final CalendarWrapper date;
    private final List<HoursInterval> intervals = new ArrayList<HoursInterval>();

    public DaySchedule(CalendarWrapper date) {
        this.date = date;
    }

    public CalendarWrapper getDate() {
        return date;
    }

    public void add(HoursInterval interval) {
        intervals.add(interval);
    }

    public void clear() {
        intervals.clear();
    }

    /** A closed day has no open hours. */
    public boolean isEmpty() {
        return getDuration() == 0;
    }

    /** The open time of the day in milliseconds. */
    public long getDuration() {
        long total = 0;
        for (HoursInterval interval : intervals) {
            total += interval.getDuration();
        }
        return total;
    }

    @Override
    public Iterator<HoursInterval> iterator() {
        return intervals.iterator();
    }

    @Override
    public String toString() {
        return CalendarWrapper.formatDate(date.getTimeInMillis()) + " " + intervals;
    }
}
