package feature.calendars.unified;

import jutils.CalendarWrapper;

/**
 * What a unified calendar is filtered to: the day it starts from, today when it is made.
 */
public class UnifiedCalendarContent {

    private final CalendarWrapper date = CalendarWrapper.now();

    public CalendarWrapper getDate() {
        return date;
    }
}
