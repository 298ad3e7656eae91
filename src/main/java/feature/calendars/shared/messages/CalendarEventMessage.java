package feature.calendars.shared.messages;

/**
 * A calendar event as the calendar panels filter it: its event type and when it takes place.
 */
public interface CalendarEventMessage {

    /** The event type (the meta tag) the event belongs to. */
    String getEventType();

    MessageTiming getTiming();
}
