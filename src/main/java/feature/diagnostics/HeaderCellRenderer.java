package feature.diagnostics;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws the header of a diagnostics column: its header value, centred. */
class HeaderCellRenderer extends DefaultTableCellRenderer {
    final DiagnosticColumn column;

    HeaderCellRenderer(DiagnosticColumn column) {
        this.column = column;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        super.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, row, col);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}
