package feature.calendars.content;

/**
 * The content the calendar windows share, as the calendars feature holds it. The code only hands
 * it out (CalendarMetaColumn.getCalendarModel, which nothing calls) and reads nothing from it.
 */
public class CalendarContentModel {
}
