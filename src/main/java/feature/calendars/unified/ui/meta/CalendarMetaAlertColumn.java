package feature.calendars.unified.ui.meta;

import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaField;

import veldaren.wintab.grid.WintabViewMode;

/**
 * The column of a meta field whose data type is an alert: shown as the other meta columns are,
 * its value icons included.
 */
public class CalendarMetaAlertColumn extends CalendarMetaColumn<CalendarRow> {

    public CalendarMetaAlertColumn(CalendarMeta eventType, CalendarMetaField metaData, WintabViewMode viewMode) {
        super(eventType, metaData, viewMode);
    }
}
