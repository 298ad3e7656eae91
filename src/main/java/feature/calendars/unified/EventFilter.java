package feature.calendars.unified;

import feature.calendars.shared.messages.MessageCatalog;
import feature.calendars.shared.meta.CalendarMeta;

import jutils.ItemFilter;

/**
 * Passes the events of one event type that the state shows (see
 * UnifiedCalendarPanel.matchesFilter).
 */
final class EventFilter implements ItemFilter<MessageCatalog> {

    private final CalendarMeta meta;
    private final CalendarState state;

    EventFilter(final UnifiedCalendarPanel panel, final CalendarMeta meta, final CalendarState state) {
        this.meta = meta;
        this.state = state;
    }

    @Override
    public boolean accept(final MessageCatalog message) {
        return UnifiedCalendarPanel.matchesFilter(message, meta, state);
    }
}
