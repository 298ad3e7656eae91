/*
 * Static helpers that read typed fields from org.json objects, with fixed defaults for missing
 * keys. They also parse and format dates in two patterns: a plain yyyyMMdd date in the JVM default
 * time zone, and a date-time with a numeric offset rendered in GMT. Formatters are kept per thread
 * because SimpleDateFormat holds mutable parsing state. formatValue picks one of the two
 * formatters by the value's type and turns a UtcDate or DateRange2 back into text.
 */
package feature.calendars.shared.lib;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateUtils {
    private static final Logger LOGGER = LogManager.getLogger(DateUtils.class);

    public static final String DATE_PATTERN = "yyyyMMdd";
    private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<>();
    public static DateFormat getDateFormat() {
        // Creates one formatter per thread on first use; no zone is set, so it uses the default
        // time zone.
        if (dateFormat.get() == null) {
            dateFormat.set(new SimpleDateFormat(DATE_PATTERN));
        }
        return dateFormat.get();
    }

    public static final String DATE_TIME_PATTERN = "yyyyMMdd'T'HHmmssZ";
    private static final ThreadLocal<DateFormat> utcDateTimeFormat = new ThreadLocal<>();
    public static DateFormat getUtcDateTimeFormat() {
        if (utcDateTimeFormat.get() == null) {
            final DateFormat dateFormat = new SimpleDateFormat(DATE_TIME_PATTERN);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            utcDateTimeFormat.set(dateFormat);
        }
        return utcDateTimeFormat.get();
    }

    public static String[] getStringArray(final JSONObject json, final String fieldName)
            throws JSONException {
        // A missing field gives an empty array rather than an exception.
        if (!json.has(fieldName)) return new String[0];
        final JSONArray array = json.getJSONArray(fieldName);
        if (array != null) {
            String[] strings = new String[array.length()];
            for(int i = 0; i < strings.length; i++) {
                strings[i] = array.getString(i);
            }
            return strings;
        }
        return new String[0];
    }

    public static String getString(final JSONObject json, final String fieldName)
            throws JSONException {
        return json.has(fieldName) ? json.getString(fieldName) : "";
    }

    public static boolean getBoolean(final JSONObject json, final String fieldName)
            throws JSONException {
        if(!json.has(fieldName)) return false;
        return json.getBoolean(fieldName);
    }

    public static int getInt(final JSONObject json, final String fieldName)
            throws JSONException {
        // A missing field returns Integer.MAX_VALUE, so a stored value of Integer.MAX_VALUE looks
        // the same as an absent one.
        return json.has(fieldName) ? json.getInt(fieldName) : Integer.MAX_VALUE;
    }

    public static long getLong(final JSONObject json, final String fieldName)
            throws JSONException {
        return json.has(fieldName) ? json.getLong(fieldName) : Long.MAX_VALUE;
    }

    public static Date getDate(final JSONObject json, final String fieldName)
            throws JSONException {
        return parseDate(getString(json, fieldName));
    }

    public static Date getUtcDate(final JSONObject json, final String fieldName)
            throws JSONException {
        return parseUtcDate(getString(json, fieldName));
    }

    public static Date parseDate(final String dateString) {
        try {
            // Returns null both for empty input and for text that fails to parse, logging the
            // ParseException in the second case, so callers cannot tell the two apart.
            return Log.isNotEmpty(dateString) ? getDateFormat().parse(dateString) : null;
        } catch (ParseException ex) {
            LOGGER.error(ex);
            return null;
        }
    }

    public static Date parseUtcDate(final String dateString) {
        try {
            // The Z pattern letter accepts offsets like +0000 but not a literal Z, so a trailing Z
            // is rewritten first: "20210611T120000Z" becomes "20210611T120000+0000" and parses as
            // noon GMT.
            return Log.isNotEmpty(dateString) ?
                    getUtcDateTimeFormat().parse(
                            dateString.replaceAll("Z$", "+0000")) : null;
        } catch (ParseException ex) {
            LOGGER.error(ex);
            return null;
        }
    }

    public static String formatDate(final Date date) {
        // Null maps to an empty string instead of throwing.
        return date == null ? "" : getDateFormat().format(date);
    }

    public static String formatValue(final CalendarDateInfo value) {
        if (value == null) return null;
        // Only INSTANT values get the date-time format. Everything else, including every
        // DateRange2 since its type is always DATE, is formatted as a plain date.
        DateFormat formatter = value.getType() == ICalendarDate.Type.INSTANT ? getUtcDateTimeFormat()
                : getDateFormat();
        if(value instanceof UtcDate) {
            return formatter.format(value.getStart());
        }
        else if(value instanceof DateRange2) {
            final DateRange2 dateRange = (DateRange2)value;
            // A range from 11 to 16 June 2021 gives "20210611:20210616", the same shape the
            // DateRange2 string constructor reads.
            return formatter.format(dateRange.getStartDate())
                    + DateRange2.SEPARATOR + formatter.format(dateRange.getEndDate());
        }

        throw new IllegalArgumentException("Cannot format type " + value.getClass());
    }
}
