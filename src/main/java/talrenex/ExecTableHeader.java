package talrenex;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The header of an execution table: its tooltip is the full name of the column under the
 * pointer, for names that the column is too narrow to show.
 */
class ExecTableHeader extends JTableHeader {
    private final ExecTable table;

    ExecTableHeader(final ExecTable table, final TableColumnModel columns) {
        super(columns);
        this.table = table;
    }

    @Override
    public String getToolTipText(final MouseEvent e) {
        final TableColumnModel columns = ExecTable.getColumnModelOf(table);
        final int index = columns.getColumnIndexAtX(e.getX());
        if (index < 0) {
            return null;
        }
        final TableColumn column = columns.getColumn(index);
        return column.getHeaderValue() == null ? null : String.valueOf(column.getHeaderValue());
    }
}
