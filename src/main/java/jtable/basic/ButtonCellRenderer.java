package jtable.basic;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a button in the cells of a column; and the table helpers that go with cell components:
 * styling a cell component like its table, sizing and tracking columns, and testing where in a
 * cell the mouse is.
 */
public class ButtonCellRenderer implements TableCellRenderer {
    private final JButton button;

    public ButtonCellRenderer(JButton button) {
        this.button = button;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        button.setFont(table.getFont());
        button.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return button;
    }

    /** Gives the cell component the table's font and, unless it has its own, its text color. */
    public static void apply(JTable table, Component c) {
        c.setFont(table.getFont());
        if (!c.isForegroundSet()) {
            c.setForeground(table.getForeground());
        }
    }

    /** Lets the user move and resize the columns of the table only while its columns are tracked. */
    public static void applyTracking(MouseHandler<?> table, boolean columnsTracked) {
        JTableHeader header = table.getTableHeader();
        if (header != null) {
            header.setReorderingAllowed(columnsTracked);
            header.setResizingAllowed(columnsTracked);
        }
    }

    /** @return true if the mouse is within {@code width} pixels of the left edge of its cell */
    public static boolean matches(MouseEvent e, int width) {
        if (!(e.getSource() instanceof JTable)) {
            return false;
        }
        JTable table = (JTable) e.getSource();
        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());
        if (row < 0 || column < 0) {
            return false;
        }
        Rectangle cell = table.getCellRect(row, column, false);
        return e.getX() - cell.x < width;
    }

    /** Sizes the columns of the table to their content, every row or the first rows only. */
    public static void resize(ActiveTable table, boolean optimal) {
        new TableColumnResizer(table).resizeColumns(table, optimal, null, AutoResizeTableColumns.Mode.DEFAULT, ProgramResizeReporter.REPORT_LISTENER);
    }
}
