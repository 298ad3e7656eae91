package feature.calendars.unified;

/**
 * The span of days the calendar shows: one day, a week or a month around the selected date, the
 * current month, or just the selected date; NONE before a mode is chosen.
 */
public enum CalendarDateMode {
    NONE,
    DAY,
    WEEK,
    MONTH,
    CURRENT_MONTH,
    SELECTED_DATE
}
