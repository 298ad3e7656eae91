package feature.calendars.shared.meta;

import org.json.JSONObject;

/**
 * The meta data of the calendars, as the server describes them in a JSON document: the event
 * types, their fields and the filters.
 */
public class CalendarMetaProvider {

    private final JSONObject document;

    private CalendarMetaProvider(JSONObject document) {
        this.document = document;
    }

    /**
     * Reads the meta data from its JSON text.
     *
     * @throws org.json.JSONException when the text is not a JSON object
     */
    public static CalendarMetaProvider parse(String text) {
        return new CalendarMetaProvider(new JSONObject(text));
    }
}
