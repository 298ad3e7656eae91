package feature.calendars.shared.messages;

import feature.calendars.shared.lib.CalendarDateInfo;
import feature.calendars.shared.lib.DateRange2;
import feature.calendars.shared.lib.DateUtils;
import feature.calendars.shared.lib.ICalendarDate;
import feature.calendars.shared.lib.JsonConvertible;
import feature.calendars.shared.lib.UtcDate;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaField;
import feature.calendars.shared.meta.CalendarMetaProvider;

import java.util.Date;

import jutils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One calendar event as the calendar server sends it: the event type it belongs to ("meta_id"), its
 * calendar type, source and date, the main contract ("conid") and the linked ones ("conids"), and
 * its values by field key ("values").
 */
public class MessageCatalog implements JsonConvertible, CalendarEventMessage {

    private final JSONObject json;

    public MessageCatalog(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return json;
    }

    public String getId() {
        return DateUtils.getString(json, "id");
    }

    public String getMetaId() {
        return DateUtils.getString(json, "meta_id");
    }

    public String getCalendarType() {
        return DateUtils.getString(json, "calendar_type");
    }

    public String getSource() {
        return DateUtils.getString(json, "source");
    }

    /** The main contract, or null when the message names none. */
    public Integer getConid() {
        return json.has("conid") ? Integer.valueOf(json.getInt("conid")) : null;
    }

    /** The linked contracts; an empty array when the message names none. */
    public int[] getConids() {
        final JSONArray array = json.optJSONArray("conids");
        final int[] conids = new int[array == null ? 0 : array.length()];
        for (int i = 0; i < conids.length; i++) {
            conids[i] = array.getInt(i);
        }
        return conids;
    }

    /** A message is valid when it links at least one contract. */
    public boolean isValid() {
        return getConids().length > 0;
    }

    /**
     * The date of the event: a range "yyyyMMdd:yyyyMMdd", an instant "yyyyMMdd'T'HHmmssZ" or a
     * day "yyyyMMdd"; null when the message has none or it does not parse.
     */
    public CalendarDateInfo getDateInfo() {
        final String text = DateUtils.getString(json, "date");
        if (Log.isEmpty(text)) {
            return null;
        }
        if (text.contains(DateRange2.SEPARATOR)) {
            return new DateRange2(text);
        }
        final boolean instant = text.indexOf('T') >= 0;
        final Date date = instant ? DateUtils.parseUtcDate(text) : DateUtils.parseDate(text);
        return date == null ? null : new UtcDate(date, instant ? ICalendarDate.Type.INSTANT : ICalendarDate.Type.DATE);
    }

    @Override
    public String getEventType() {
        return getMetaId();
    }

    @Override
    public MessageTiming getTiming() {
        return new MessageTiming(getDateInfo());
    }

    /**
     * @return the value of the field in this message, or null when it has none
     */
    public Object getValue(CalendarMeta meta, CalendarMetaField field) {
        final JSONObject values = json.optJSONObject("values");
        if (values == null || field == null) {
            return null;
        }
        final Object value = values.opt(field.key());
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * @return the value of the field in this message, read through the event type of the message
     */
    public Object readValue(CalendarMetaProvider metaProvider, CalendarMetaField field) {
        return getValue(metaProvider.metas().find(getMetaId()), field);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
