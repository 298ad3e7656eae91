package elrelin;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A header renderer of a {@link SecDefTable}: the look and feel's header, aligned like the
 * column's cells.
 */
final class AlignedCellRenderer implements TableCellRenderer {
    final SecDefTable table;
    final int alignment;

    AlignedCellRenderer(SecDefTable table, int alignment) {
        this.table = table;
        this.alignment = alignment;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = SecDefTable.defaultHeaderRendererOf(table).getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
        if (c instanceof JLabel) {
            ((JLabel) c).setHorizontalAlignment(alignment);
        }
        return c;
    }
}
