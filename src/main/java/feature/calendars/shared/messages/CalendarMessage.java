package feature.calendars.shared.messages;

import feature.calendars.shared.lib.CalendarDateInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import jutils.CalendarWrapper;

/**
 * Calendar messages as the day cells of a calendar read them: besides the events, how many events
 * fall on each day, by event type.
 */
public class CalendarMessage extends CalendarResponse {

    public CalendarMessage(Map<String, Map<String, Integer>> eventCounts) {
        super(eventCounts);
    }

    /**
     * @return the number of events by day key (yyyyMMdd) and, under it, by event type
     */
    public Map<String, Map<String, Integer>> getValuesByDate() {
        final Map<String, Map<String, Integer>> byDate = new LinkedHashMap<>();
        for (MessageCatalog message : this) {
            final CalendarDateInfo date = message.getDateInfo();
            final CalendarWrapper day = date == null ? null : date.getCalendar();
            if (day == null) {
                continue;
            }
            byDate.computeIfAbsent(day.getKey(), key -> new LinkedHashMap<>()).merge(message.getMetaId(), Integer.valueOf(1), Integer::sum);
        }
        return byDate;
    }
}
