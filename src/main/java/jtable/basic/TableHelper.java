package jtable.basic;

/**
 * Brings a table's look up to date after its columns or data changed.
 */
public class TableHelper {
    /**
     * Lays the table out again and repaints it; with {@code resize}, its columns are first sized
     * to their content.
     */
    public static void update(ActiveTable table, boolean resize) {
        if (resize) {
            ButtonCellRenderer.resize(table, true);
        }
        table.revalidate();
        table.repaint();
        if (table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
    }
}
