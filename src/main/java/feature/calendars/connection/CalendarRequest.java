package feature.calendars.connection;

import feature.calendars.shared.messages.CalendarMessages;
import feature.calendars.shared.messages.MessageCache;
import feature.calendars.unified.CalendarDataProvider;
import feature.calendars.unified.CalendarEventUtils;

/**
 * A request of a calendar's events for its data provider. The events come from the calendar source
 * (events.json of the working directory, see CalendarEventUtils.loadEvents); the listener gets them
 * as the answer, or an error when there are none to be had.
 */
public class CalendarRequest {

    private final CalendarDataProvider provider;

    public CalendarRequest(final CalendarDataProvider provider) {
        this.provider = provider;
    }

    /** The provider whose calendar the answer is for. */
    public CalendarDataProvider getProvider() {
        return provider;
    }

    public void send(final CalendarRequestListener listener) {
        final CalendarMessages events = CalendarEventUtils.loadEvents();
        if (events == null) {
            listener.onError("No calendar events could be loaded");
        } else {
            listener.onResponse(new MessageCache(events));
        }
    }
}
