package talrenex.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import talrenex.ColumnInfo;
import talrenex.ExecTable;

/**
 * The renderer of the plain text cells of an execution table: each column keeps the alignment
 * that its column info names. DEFAULT is shared by every table.
 */
public class ExecCellRenderer extends DefaultTableCellRenderer {
    public static final ExecCellRenderer DEFAULT = new ExecCellRenderer();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (table instanceof ExecTable) {
            final ColumnInfo info = ((ExecTable) table).getExecModel().getColumnCollection().getColumn(table.convertColumnIndexToModel(column));
            if (info != null) {
                setHorizontalAlignment(info.getAlignment());
            }
        }
        return this;
    }
}
