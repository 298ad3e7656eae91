package feature.calendars.shared.meta;

import org.json.JSONObject;

/**
 * The meta data of the calendars, as the server describes them in a JSON document: the event
 * types ("event_types"), their fields and the filters ("filters").
 */
public class CalendarMetaProvider {

    private final JSONObject document;
    private final CalendarMetaList metas;
    private final CalendarMetaFilterList filters;

    private CalendarMetaProvider(JSONObject document) {
        this.document = document;
        this.metas = new CalendarMetaList(document.optJSONArray("event_types"));
        this.filters = new CalendarMetaFilterList(document.optJSONArray("filters"));
    }

    /**
     * Reads the meta data from its JSON text.
     *
     * @throws org.json.JSONException when the text is not a JSON object
     */
    public static CalendarMetaProvider parse(String text) {
        return new CalendarMetaProvider(new JSONObject(text));
    }

    /** @return the event types by id */
    public CalendarMetaList metas() {
        return metas;
    }

    public CalendarMetaList getRegistry() {
        return metas;
    }

    public CalendarMetaList getEventTypes() {
        return metas;
    }

    /** @return the filters by key */
    public CalendarMetaFilterList filters() {
        return filters;
    }

    public CalendarMetaFilterList getFilters() {
        return filters;
    }

    public CalendarMetaFilterList getFields() {
        return filters;
    }
}
