package feature.company.fundamentals.ui;

import java.util.List;

import feature.company.events.data.CompanyEvent;

/**
 * Shows the company events that arrived for the calendar, filtered to the coming ones of each
 * peer, on the event thread.
 */
class EventsUpdater implements Runnable {

    private final CalendarEventsListener base;
    private final List<CompanyEvent> events;

    EventsUpdater(CalendarEventsListener base, List<CompanyEvent> events) {
        this.base = base;
        this.events = events;
    }

    @Override
    public void run() {
        CompanyCalendarView.eventsTable(base.owner).setEvents(CalendarEventsListener.filterEvents(base, events));
    }
}
