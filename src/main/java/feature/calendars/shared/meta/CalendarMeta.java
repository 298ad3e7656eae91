package feature.calendars.shared.meta;

import feature.calendars.shared.lib.DateUtils;
import feature.calendars.shared.lib.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One calendar event type of the meta data: its id (which messages refer to), its calendar type
 * and tag, the group it is shown in, its name and its fields.
 */
public class CalendarMeta implements JsonConvertible {

    private final JSONObject json;
    private final CalendarMetaFieldList fields;

    public CalendarMeta(JSONObject json) {
        this.json = json;
        this.fields = new CalendarMetaFieldList(json.optJSONArray("fields"));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return json;
    }

    public String getId() {
        return DateUtils.getString(json, "id");
    }

    /** The calendar type, such as "dividends" or "economic_events". */
    public String type() {
        return DateUtils.getString(json, "type");
    }

    public String getType() {
        return type();
    }

    /** The tag the calendar tabs match the type by; the type when the meta data gives none. */
    public String getTag() {
        return json.has("tag") ? json.getString("tag") : type();
    }

    public String getGroup() {
        return DateUtils.getString(json, "group");
    }

    public String getName() {
        return DateUtils.getString(json, "name");
    }

    public CalendarMetaFieldList fields() {
        return fields;
    }

    public CalendarMetaFieldList getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return getId();
    }
}
