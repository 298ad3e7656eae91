package feature.calendars.shared.lib;

import org.json.JSONObject;

/**
 * A calendar value that is shown as an icon beside the cell text, with a text of its own for the
 * tooltip: the server sends it as an object with "icon" and "text".
 */
public class CalendarValue implements IconKey {

    private final String icon;
    private final String text;

    public CalendarValue(String icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    /**
     * @return the value that the raw value holds, or null when it is not an icon value
     */
    public static CalendarValue of(Object raw) {
        if (!(raw instanceof JSONObject) || !((JSONObject) raw).has("icon")) {
            return null;
        }
        final JSONObject json = (JSONObject) raw;
        return new CalendarValue(json.getString("icon"), json.optString("text"));
    }

    @Override
    public String key() {
        return icon;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
