package feature.calendars.shared.messages;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The messages of a calendar answer: how many events the server holds, per calendar key and, under
 * it, per event type.
 */
public class CalendarMessages {

    private final Map<String, Map<String, Integer>> eventCounts;

    public CalendarMessages(Map<String, Map<String, Integer>> eventCounts) {
        this.eventCounts = Collections.unmodifiableMap(new LinkedHashMap<String, Map<String, Integer>>(eventCounts));
    }

    /**
     * @return the event counts by calendar key, each a map of counts by event type
     */
    public Map<String, Map<String, Integer>> getEventCounts() {
        return eventCounts;
    }
}
