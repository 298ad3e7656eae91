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

    /**
     * The calendar types a unified calendar can show, each with the tag its event types carry in
     * the meta data.
     */
    public enum UnifiedCalendarType {
        EARNINGS("corp_earnings");

        private final String tag;

        UnifiedCalendarType(String tag) {
            this.tag = tag;
        }

        public String tag() {
            return tag;
        }
    }
}
