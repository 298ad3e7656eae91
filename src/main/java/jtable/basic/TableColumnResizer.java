package jtable.basic;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Sizes the columns of a table to their content: each column gets the preferred width of the
 * widest of its header and its cells.
 */
public class TableColumnResizer {
    /** Rows looked at when not every row is measured. */
    private static final int SAMPLE_ROWS = 50;
    private static final int MARGIN = 4;

    private final ActiveTable table;

    public TableColumnResizer(ActiveTable table) {
        this.table = table;
    }

    public ActiveTable getTable() {
        return table;
    }

    /**
     * @param optimal       true to measure every row, false for the first rows only
     * @param ignoreColumns header texts of columns to leave as they are, or null
     * @param context       told when the columns were sized, or null
     */
    public void resizeColumns(ActiveTable table, boolean optimal, List<String> ignoreColumns, AutoResizeTableColumns.Mode mode, ResizeContext context) {
        TableColumnModel columns = table.getColumnModel();
        int rows = optimal ? table.getRowCount() : Math.min(table.getRowCount(), SAMPLE_ROWS);
        for (int view = 0; view < columns.getColumnCount(); view++) {
            TableColumn column = columns.getColumn(view);
            Object header = column.getHeaderValue();
            if (ignoreColumns != null && header != null && ignoreColumns.contains(header.toString())) {
                continue;
            }
            int width = mode == AutoResizeTableColumns.Mode.CONTENT ? 0 : headerWidth(table, column, view);
            for (int row = 0; row < rows; row++) {
                TableCellRenderer renderer = table.getCellRenderer(row, view);
                Component c = table.prepareRenderer(renderer, row, view);
                width = Math.max(width, c.getPreferredSize().width);
            }
            if (width > 0) {
                column.setPreferredWidth(width + MARGIN);
            }
        }
        if (context != null) {
            context.columnsResized(table);
        }
    }

    private static int headerWidth(ActiveTable table, TableColumn column, int view) {
        TableCellRenderer renderer = column.getHeaderRenderer();
        if (renderer == null && table.getTableHeader() != null) {
            renderer = table.getTableHeader().getDefaultRenderer();
        }
        if (renderer == null) {
            return 0;
        }
        return renderer.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, view).getPreferredSize().width;
    }
}
