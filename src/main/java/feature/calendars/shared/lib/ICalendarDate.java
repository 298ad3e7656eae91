package feature.calendars.shared.lib;

/**
 * A date of the calendar servers.
 */
public interface ICalendarDate {
    /**
     * What a date stands for: a whole day (held as midnight GMT), or an instant.
     */
    enum Type {
        DATE,
        INSTANT
    }
}
