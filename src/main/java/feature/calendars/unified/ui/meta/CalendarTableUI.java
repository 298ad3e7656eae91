package feature.calendars.unified.ui.meta;

import javax.swing.JComponent;

import veldaren.table.FullViewTableUI;
import veldaren.wintab.grid.WintabViewMode;

import feature.calendars.unified.CalendarEventUtils;

/**
 * The look of a calendar table: the colours of the view mode, set when the look is installed.
 */
class CalendarTableUI extends FullViewTableUI {
    private final CalendarMetaTable<CalendarRow> table;
    private final WintabViewMode viewMode;

    @SuppressWarnings("unchecked")
    CalendarTableUI(CalendarMetaTable<?> table, WintabViewMode viewMode) {
        this.table = (CalendarMetaTable<CalendarRow>) table;
        this.viewMode = viewMode;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        CalendarEventUtils.styleTable(table, viewMode);
    }
}
