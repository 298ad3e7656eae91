package feature.diagnostics;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws the cells of a diagnostics column that has no renderer provider: the value as text, with the column's header as tooltip. */
class ColumnCellRenderer extends DefaultTableCellRenderer {
    final DiagnosticColumn column;

    ColumnCellRenderer(DiagnosticColumn column) {
        this.column = column;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        setToolTipText(String.valueOf(column.getHeaderValue()));
        return this;
    }
}
