package feature.calendars.unified.ui.meta;

import javax.swing.table.TableColumnModel;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

/**
 * The model of a calendar table: one row per event, the columns built from the event type's
 * fields.
 *
 * @param <T> the row type
 */
public class CalendarTableModel<T extends CalendarRow> extends BranchFlags<T> {

    public CalendarTableModel(TableColumns columns) {
        super(columns);
    }

    /** @return a column model of the table's columns */
    public TableColumnModel columns() {
        return getColumns().createColumnModel();
    }

    /** @return the row shown at the index, or null */
    public T getRow(int row, int column) {
        return row < 0 || row >= getRowCount() ? null : getRowObject(row);
    }
}
