/*
 * Represents a calendar date range as a start and end Date of type DATE. It can be built from a
 * colon-separated string, from a pair of dates or from a JSON object with "start" and "end"
 * fields. Each constructor fixes both dates and the JSON form once, so toJson returns a stored
 * object rather than rebuilding it. The calendar wrapper is created on the first request and then
 * reused.
 */
package feature.calendars.shared.lib;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import jutils.CalendarWrapper;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class DateRange2 implements JsonConvertible, CalendarDateInfo {
    private static final Logger LOGGER = LogManager.getLogger(DateRange2.class);

    public static final String SEPARATOR = ":";

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("uuuuMMdd");

    private final ICalendarDate.Type type;
    private final Date startDate;
    public Date getStartDate() { return this.startDate; }

    private final Date endDate;
    public Date getEndDate() { return this.endDate; }

    /**
     * Built once in the constructor. After the JSON constructor it is the very object passed in,
     * so later changes to that object show through toJson.
     */
    private final JSONObject json;
    @Override
    public JSONObject toJson() throws JSONException { return this.json; }

    private CalendarWrapper cache;

    /**
     * Creates a DateRange2 from a colon-separated list of dates. Expects a format
     * like "20210611:20210616".
     */
    public DateRange2(final String range) {
        super();
        // String.split drops trailing empty strings, so "20210611:" yields one part and becomes a
        // single-day range, while "a:b:c" yields three parts and leaves both dates null.
        final String[] parts = range.split(DateRange2.SEPARATOR);
        if(parts.length == 2) {
            startDate = DateUtils.parseDate(parts[0]);
            endDate = DateUtils.parseDate(parts[1]);
        }
        else if(parts.length == 1) {
            // A single date means start and end fall on the same day.
            startDate = DateUtils.parseDate(parts[0]);
            endDate = DateUtils.parseDate(parts[0]);
        }
        else {
            startDate = null;
            endDate = null;
        }
        type = ICalendarDate.Type.DATE;
        json = buildJson();
    }

    public DateRange2(final Date startDate, final Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        type = ICalendarDate.Type.DATE;
        json = buildJson();
    }

    public DateRange2(final JSONObject json) throws JSONException {
        Date tempStartDate;
        final String startDateString = json.optString("start");
        if (Log.isEmpty(startDateString)) {
            tempStartDate = null;
        } else {
            // Parsed as midnight GMT with java.time, whereas the other constructors go through
            // DateUtils.parseDate and its default-zone format.
            LocalDate localDate = LocalDate.parse(json.getString("start"), DateRange2.DATE_FORMAT);
            final ZonedDateTime zonedDateTime = localDate.atStartOfDay(ZoneId.of("GMT"));
            tempStartDate = Date.from(zonedDateTime.toInstant());
        }
        startDate = tempStartDate;

        Date tempEndDate;
        final String endDateString = json.optString("end");
        if (Log.isEmpty(endDateString)) {
            tempEndDate = null;
        } else {
            LocalDate localDate = LocalDate.parse(json.getString("end"), DateRange2.DATE_FORMAT);
            final ZonedDateTime zonedDateTime = localDate.atStartOfDay(ZoneId.of("GMT"));
            tempEndDate = Date.from(zonedDateTime.toInstant());
        }
        endDate = tempEndDate;

        type = ICalendarDate.Type.DATE;
        this.json = json;
    }

    protected JSONObject buildJson() {
        final JSONObject json = new JSONObject();
        try {
            // formatDate writes a null date as an empty string. Any exception is logged and the
            // partly filled object is still returned.
            json.put("start", DateUtils.formatDate(startDate));
            json.put("end", DateUtils.formatDate(endDate));
        } catch (Exception ex) { LOGGER.error(ex); }
        return json;
    }

    @Override
    public Date getStart() {
        return startDate;
    }

    @Override
    public ICalendarDate.Type getType() {
        return type;
    }

    @Override
    public CalendarWrapper getCachedValue() {
        // Created on the first call and reused, since the dates never change after construction.
        if (cache == null) {
            cache = createCalendarWrapper(this);
        }
        return cache;
    }
}
