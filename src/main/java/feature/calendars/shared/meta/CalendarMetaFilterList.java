package feature.calendars.shared.meta;

import feature.calendars.shared.lib.ItemCollection;

import org.json.JSONArray;

/**
 * The filters of the calendar meta data by key, in the order the meta data lists them.
 */
public class CalendarMetaFilterList extends ItemCollection<String, CalendarMetaFilter<?>> {

    public CalendarMetaFilterList(JSONArray array) {
        for (int i = 0; array != null && i < array.length(); i++) {
            final CalendarMetaFilter<?> filter = new CalendarMetaFilter<Object>(array.getJSONObject(i));
            put(filter.key(), filter);
        }
    }

    /**
     * @return the filter with the given key, or null
     */
    public CalendarMetaFilter<?> find(String key) {
        return get(key);
    }
}
