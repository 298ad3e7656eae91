package feature.calendars.content;

/**
 * The region whose events a street calendar shows.
 */
public enum CalendarRegion {
    US
}
