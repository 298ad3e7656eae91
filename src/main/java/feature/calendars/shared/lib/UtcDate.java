/*
 * A Date that also carries a calendar value type, so it can be passed wherever CalendarDateInfo is
 * expected. It serves as its own start and caches its calendar wrapper after the first request.
 */
package feature.calendars.shared.lib;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import jutils.CalendarWrapper;

public class UtcDate
        extends Date
        implements CalendarDateInfo {
    private ICalendarDate.Type type;
    @Override
    public ICalendarDate.Type getType() { return this.type; }
    @Override
    public Date getStart() { return this; }

    public UtcDate(final Date time, final ICalendarDate.Type type) {
        super(time.getTime());
        this.type = type;
    }

    public static UtcDate of(int year, int month, int day) {
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // clear() zeroes the time fields, and Calendar months are zero-based: of(2021, 5, 11)
        // gives 11 June 2021 at midnight GMT.
        calendar.clear();
        calendar.set(year, month, day);
        return new UtcDate(calendar.getTime(), ICalendarDate.Type.DATE);
    }

    private CalendarWrapper cache;
    @Override
    public CalendarWrapper getCachedValue() {
        if (cache == null) {
            cache = createCalendarWrapper(this);
        }
        return cache;
    }
}
