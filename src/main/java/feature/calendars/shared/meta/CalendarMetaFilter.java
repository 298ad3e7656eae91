package feature.calendars.shared.meta;

import feature.calendars.shared.lib.DateUtils;
import feature.calendars.shared.lib.JsonConvertible;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter that the calendar meta data offers: its key, label, the filter it depends on and its
 * default value (a text, a flag, or a list of choices whose first is the default).
 *
 * @param <T> the type of the default value
 */
public class CalendarMetaFilter<T> extends MetaField implements JsonConvertible {

    private final JSONObject json;

    public CalendarMetaFilter(JSONObject json) {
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

    /** The kind of the filter, as CalendarFilterType names it; the key when the meta data gives none. */
    public String getId() {
        return json.has("id") ? json.getString("id") : key();
    }

    public String label() {
        return DateUtils.getString(json, "label");
    }

    /** The key of the filter this one depends on, or null. */
    public String parentKey() {
        return json.has("parent_key") ? json.getString("parent_key") : null;
    }

    /** @return the keys of the filters this one goes with, or null when the meta data gives none */
    public String[] getValues() {
        return json.has("values") ? DateUtils.getStringArray(json, "values") : null;
    }

    /**
     * @return the default value: a String[] for a list, a Boolean for a flag, a String for a
     * text, or null when the meta data gives none
     */
    @SuppressWarnings("unchecked")
    public T value() {
        final Object value = json.opt("value");
        if (value instanceof JSONArray) {
            return (T) DateUtils.getStringArray(json, "value");
        }
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return (T) (value instanceof Boolean ? value : value.toString());
    }

    @Override
    public String toString() {
        return key();
    }
}
