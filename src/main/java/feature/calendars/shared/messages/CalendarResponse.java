package feature.calendars.shared.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jutils.CalendarWrapper;

/**
 * The calendar server's answer to a calendar request: its events, and how many events the server
 * holds (of which the answer may carry only the first). The answer is pending while it holds none
 * of the events counted yet; else it is complete.
 */
public class CalendarResponse extends CalendarMessages {

    public CalendarResponse(Map<String, Map<String, Integer>> eventCounts) {
        super(eventCounts);
    }

    /** The number of events that the server holds for the answer. */
    private int countedEvents() {
        int count = 0;
        for (Map<String, Integer> byType : getEventCounts().values()) {
            for (Integer value : byType.values()) {
                count += value == null ? 0 : value.intValue();
            }
        }
        return count;
    }

    public boolean isComplete() {
        return !isPending();
    }

    public boolean isPending() {
        return size() == 0 && countedEvents() > 0;
    }

    /** The days that the events fall on, in order, each once. */
    public List<CalendarWrapper> getDates() {
        final Map<String, CalendarWrapper> days = new TreeMap<String, CalendarWrapper>();
        for (MessageCatalog message : this) {
            final CalendarWrapper day = message.getTiming().getDate();
            if (day != null) {
                days.putIfAbsent(day.getKey(), day);
            }
        }
        return new ArrayList<CalendarWrapper>(days.values());
    }
}
