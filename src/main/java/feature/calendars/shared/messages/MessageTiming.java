package feature.calendars.shared.messages;

import feature.calendars.shared.lib.CalendarDateInfo;

import jutils.CalendarWrapper;

/**
 * When a calendar message's event takes place, read as the calendar of its start.
 */
public class MessageTiming {

    private final CalendarDateInfo dateInfo;

    public MessageTiming(CalendarDateInfo dateInfo) {
        this.dateInfo = dateInfo;
    }

    /** @return the start of the event, or null when the message has no date */
    public CalendarWrapper getDate() {
        return dateInfo == null ? null : dateInfo.getCalendar();
    }
}
