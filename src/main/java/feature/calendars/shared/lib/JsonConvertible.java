package feature.calendars.shared.lib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item that is sent to and read from the servers as a JSON object.
 */
public interface JsonConvertible {
    JSONObject toJson() throws JSONException;
}
