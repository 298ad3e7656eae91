package feature.calendars.shared.meta;

import feature.calendars.shared.lib.DateUtils;
import feature.calendars.shared.lib.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One field of a calendar event type, as the meta data describes it: where and how its value is
 * shown (a table column, its width and alignment, the group it belongs to) and how it is read.
 */
public class CalendarMetaField extends MetaField implements JsonConvertible {

    private final JSONObject json;

    public CalendarMetaField(String key, String label, String group, String dataType, String alignment,
                             String width, String format, boolean hidden, boolean visible, boolean expandable,
                             String location, boolean sortable, boolean linked, String qualifier) {
        json = new JSONObject();
        json.put("key", key);
        json.put("label", label);
        json.put("group", group);
        json.put("data_type", dataType);
        json.put("alignment", alignment);
        json.put("width", width);
        json.put("format", format);
        json.put("hidden", hidden);
        json.put("visible", visible);
        json.put("expandable", expandable);
        json.put("location", location);
        json.put("sortable", sortable);
        json.put("linked", linked);
        json.put("qualifier", qualifier);
    }

    public CalendarMetaField(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return json;
    }

    @Override
    public String key() {
        return DateUtils.getString(json, "key");
    }

    public String getKey() {
        return key();
    }

    public String label() {
        return DateUtils.getString(json, "label");
    }

    public String getLabel() {
        return label();
    }

    /** The name shown for the field where it is listed by name, its label. */
    public String getName() {
        return label();
    }

    public String group() {
        return DateUtils.getString(json, "group");
    }

    public String dataType() {
        return DateUtils.getString(json, "data_type");
    }

    public String getType() {
        return dataType();
    }

    public String alignment() {
        return DateUtils.getString(json, "alignment");
    }

    public String width() {
        return DateUtils.getString(json, "width");
    }

    public String format() {
        return DateUtils.getString(json, "format");
    }

    public String location() {
        return DateUtils.getString(json, "location");
    }

    public String getQualifier() {
        return DateUtils.getString(json, "qualifier");
    }

    public boolean isHidden() {
        return DateUtils.getBoolean(json, "hidden");
    }

    public boolean isVisible() {
        return DateUtils.getBoolean(json, "visible");
    }

    public boolean isExpandable() {
        return DateUtils.getBoolean(json, "expandable");
    }

    @Override
    public String toString() {
        return key();
    }
}
