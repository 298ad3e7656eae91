package feature.calendars.shared.messages;

import feature.calendars.shared.lib.ItemCollection;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The messages of a calendar answer: its events ("events", by id, in the order sent) and how many
 * events the server holds ("counts"), per calendar key and, under it, per event type.
 */
public class CalendarMessages extends ItemCollection<String, MessageCatalog> {

    private final Map<String, Map<String, Integer>> eventCounts;

    public CalendarMessages(Map<String, Map<String, Integer>> eventCounts) {
        this.eventCounts = Collections.unmodifiableMap(new LinkedHashMap<String, Map<String, Integer>>(eventCounts));
    }

    /**
     * Reads an answer from its JSON text.
     *
     * @throws org.json.JSONException when the text is not a JSON object
     */
    public static CalendarMessages parse(String text) {
        final JSONObject document = new JSONObject(text);
        final Map<String, Map<String, Integer>> counts = new LinkedHashMap<>();
        final JSONObject countsJson = document.optJSONObject("counts");
        if (countsJson != null) {
            for (String key : countsJson.keySet()) {
                final JSONObject byType = countsJson.getJSONObject(key);
                final Map<String, Integer> typeCounts = new LinkedHashMap<>();
                for (String type : byType.keySet()) {
                    typeCounts.put(type, Integer.valueOf(byType.getInt(type)));
                }
                counts.put(key, typeCounts);
            }
        }
        final CalendarMessages messages = new CalendarMessages(counts);
        final JSONArray events = document.optJSONArray("events");
        for (int i = 0; events != null && i < events.length(); i++) {
            final MessageCatalog message = new MessageCatalog(events.getJSONObject(i));
            // messages without an id are kept by their position
            messages.put(message.getId().isEmpty() ? Integer.toString(i) : message.getId(), message);
        }
        return messages;
    }

    /** The events that the test keeps, under the same counts. */
    public CalendarMessages select(java.util.function.Predicate<MessageCatalog> kept) {
        final CalendarMessages selected = new CalendarMessages(eventCounts);
        int i = 0;
        for (MessageCatalog message : this) {
            if (kept.test(message)) {
                selected.put(message.getId().isEmpty() ? Integer.toString(i) : message.getId(), message);
            }
            i++;
        }
        return selected;
    }

    /**
     * @return the event counts by calendar key, each a map of counts by event type
     */
    public Map<String, Map<String, Integer>> getEventCounts() {
        return eventCounts;
    }
}
