package feature.company;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import feature.company.events.data.CompanyEvent;

/**
 * Orders company events for display and tells which are not shown: the events of days already
 * past.
 */
public final class EventFilter {

    private EventFilter() {
    }

    /** Sorts the events by date, earliest first. */
    public static void sort(List<CompanyEvent> events) {
        Collections.sort(events, Comparator.comparing(CompanyEvent::date));
    }

    /** True for an event dated before today. */
    public static boolean isHidden(CompanyEvent event) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return event.date().getTimeInMillis() < today.getTimeInMillis();
    }
}
