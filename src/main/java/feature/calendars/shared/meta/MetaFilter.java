package feature.calendars.shared.meta;

import feature.calendars.shared.lib.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One filter of a calendar request: a meta data key and the value the events must have for it.
 */
public class MetaFilter implements JsonConvertible {

    private final String key;
    private final String value;

    public MetaFilter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("value", value);
        return json;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
