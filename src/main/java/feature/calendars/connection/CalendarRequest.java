package feature.calendars.connection;

import feature.calendars.shared.messages.CalendarMessages;
import feature.calendars.shared.messages.MessageCache;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarDataProvider;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.CalendarState;

/**
 * A request of a calendar's events for its data provider. The events come from the calendar source
 * (events.json of the working directory, see CalendarEventUtils.loadEvents), those of the event types
 * that the state's filters show; the listener gets them
 * as the answer, or an error when there are none to be had.
 */
public class CalendarRequest {

    private final CalendarDataProvider provider;
    private final CalendarState state;

    /**
     * @param state the state asked for: the events of a type whose filter (the filter of the
     *            type's id in its meta data) its filter data turns off are not sent
     */
    public CalendarRequest(final CalendarDataProvider provider, final CalendarState state) {
        this.provider = provider;
        this.state = state;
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
            final CalendarMetaProvider meta = state.getMetaProvider();
            listener.onResponse(new MessageCache(events.select(event -> meta == null
                    || CalendarEventUtils.findMetaField(meta, event.getMetaId()) == null
                    || state.getFilterData().getBoolean(event.getMetaId()))));
        }
    }
}
