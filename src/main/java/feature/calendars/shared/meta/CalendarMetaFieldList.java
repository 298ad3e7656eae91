package feature.calendars.shared.meta;

import feature.calendars.shared.lib.ItemCollection;

import org.json.JSONArray;

/**
 * The fields of a calendar event type by key, in the order the meta data lists them.
 */
public class CalendarMetaFieldList extends ItemCollection<String, CalendarMetaField> {

    public CalendarMetaFieldList(JSONArray array) {
        for (int i = 0; array != null && i < array.length(); i++) {
            final CalendarMetaField field = new CalendarMetaField(array.getJSONObject(i));
            put(field.key(), field);
        }
    }
}
