package feature.calendars.unified.ui.meta;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Tells the window group about the table's selection again when the table gets the focus back.
 */
class FocusHandler extends FocusAdapter {
    private final CalendarMetaTable<?> table;

    FocusHandler(CalendarMetaTable<?> table) {
        this.table = table;
    }

    @Override
    public void focusGained(FocusEvent e) {
        final int row = table.getSelectedRow();
        if (row >= 0) {
            CalendarMetaTable.dispatchSelectionChanged(table, row);
        }
    }
}
