package feature.company.events.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The date of a company event, with its time of day when the event data gives one. An event
 * without a time is date-only: it takes the whole day.
 */
public class EventDate implements Comparable<EventDate> {

    private static final String DATE_PATTERN = "yyyyMMdd";
    private static final String TIME_PATTERN = "HH:mm";

    private final Calendar calendar;
    private final boolean dateOnly;

    /**
     * Parses a date as yyyyMMdd (dashes allowed) and an optional time as HH:mm; a null or empty
     * time makes the date date-only, at the start of its day.
     */
    public EventDate(String date, String time) throws ParseException {
        if (date == null) {
            throw new ParseException("event without a date", 0);
        }
        dateOnly = time == null || time.trim().isEmpty();
        String pattern = dateOnly ? DATE_PATTERN : DATE_PATTERN + " " + TIME_PATTERN;
        String text = date.trim().replace("-", "") + (dateOnly ? "" : " " + time.trim());
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        calendar = Calendar.getInstance();
        calendar.setTime(format.parse(text));
    }

    public boolean isDateOnly() {
        return dateOnly;
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    /** The date as yyyy-MM-dd. */
    public String getDateText() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** The time as HH:mm, or null for a date-only event. */
    public String getTimeText() {
        return dateOnly ? null : new SimpleDateFormat(TIME_PATTERN, Locale.US).format(calendar.getTime());
    }

    @Override
    public int compareTo(EventDate other) {
        return Long.compare(getTimeInMillis(), other.getTimeInMillis());
    }

    @Override
    public String toString() {
        return dateOnly ? getDateText() : getDateText() + " " + getTimeText();
    }
}
