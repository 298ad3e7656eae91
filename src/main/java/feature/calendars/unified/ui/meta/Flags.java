package feature.calendars.unified.ui.meta;

import javax.swing.JComponent;

import veldaren.table.QuoteSnapshot;
import veldaren.wintab.grid.WintabViewMode;

import feature.calendars.unified.CalendarEventUtils;

/**
 * The look of a calendar table: the colours of the view mode, set when the look is installed.
 */
class Flags extends QuoteSnapshot {
    private final CalendarMetaTable<ContentColumn> table;
    private final WintabViewMode viewMode;

    @SuppressWarnings("unchecked")
    Flags(CalendarMetaTable<?> table, WintabViewMode viewMode) {
        this.table = (CalendarMetaTable<ContentColumn>) table;
        this.viewMode = viewMode;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        CalendarEventUtils.styleTable(table, viewMode);
    }
}
