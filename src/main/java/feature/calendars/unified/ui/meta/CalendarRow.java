package feature.calendars.unified.ui.meta;

import feature.calendars.shared.lib.CalendarValue;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaField;
import feature.calendars.unified.CalendarEvent;
import feature.calendars.unified.CalendarEventUtils;

/**
 * A row of a calendar table: one event, whose fields the columns show.
 */
public class CalendarRow {

    private final CalendarEvent event;

    public CalendarRow(CalendarEvent event) {
        this.event = event;
    }

    public CalendarEvent getEvent() {
        return event;
    }

    /** @return the field's value as the cell shows it */
    public String getLabel(CalendarMeta meta, CalendarMetaField field) {
        return CalendarEventUtils.formatEventValue(meta, field, event);
    }

    /** @return the field's full date and time for a date-time field, else null */
    public String getTooltip(CalendarMetaField field) {
        return CalendarEventUtils.formatDateTimeValue(null, field, event);
    }

    /** @return the field's icon value, or null when it has none */
    public CalendarValue getValue(CalendarMetaField field) {
        return event == null ? null : CalendarValue.of(event.getValue(field));
    }

    /** @return the text of the row: its event's title */
    public String getDisplayText() {
        return event == null ? null : event.getTitle();
    }
}
