package feature.calendars.unified;

/**
 * A view that shows a unified calendar's content.
 */
public interface CalendarContentHolder {

    UnifiedCalendarContent getContent();
}
