package feature.calendars.unified.ui.meta;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Hands a new row selection of the table on, once the selection has settled.
 */
class SelectionHandler implements ListSelectionListener {
    private final CalendarMetaTable<?> table;

    SelectionHandler(CalendarMetaTable<?> table) {
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        final int row = table.getSelectedRow();
        if (!e.getValueIsAdjusting() && row >= 0) {
            CalendarMetaTable.dispatchSelectionChanged(table, row);
        }
    }
}
