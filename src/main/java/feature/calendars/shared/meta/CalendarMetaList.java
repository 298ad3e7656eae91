package feature.calendars.shared.meta;

import feature.calendars.shared.lib.ItemCollection;

import jutils.Log;

import org.json.JSONArray;

/**
 * The event types of the calendar meta data by id, in the order the meta data lists them.
 */
public class CalendarMetaList extends ItemCollection<String, CalendarMeta> {

    public CalendarMetaList(JSONArray array) {
        for (int i = 0; array != null && i < array.length(); i++) {
            final CalendarMeta meta = new CalendarMeta(array.getJSONObject(i));
            put(meta.getId(), meta);
        }
    }

    /**
     * @return the event type with the given id, or null
     */
    public CalendarMeta find(String id) {
        return get(id);
    }

    /**
     * @return the first event type of the given calendar type, or null
     */
    public CalendarMeta getMeta(String type) {
        for (CalendarMeta meta : this) {
            if (Log.areEqual(meta.type(), type)) {
                return meta;
            }
        }
        return null;
    }
}
