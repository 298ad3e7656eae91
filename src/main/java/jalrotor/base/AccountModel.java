package jalrotor.base;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import belvalio.IContentProvider;

/**
 * A table of an account summary model in the account window: one row a line of the summary, the
 * parameter column first. Its rows can be matched by their title, its details shown, and its size
 * fitted to its rows.
 */
public class AccountModel extends JTable {

    /** Preferred widths of the columns: the parameter column, then each value column. */
    public static final int[] DEFAULT_COLUMNS = { 200, 110 };

    private final IContentProvider viewer;
    private final String title;
    private final AccountTableModel summaryModel;
    private final AccountColumns columns;
    private final int[] columnWidths;

    public AccountModel(IContentProvider viewer, String title, AccountTableModel model, int[] columnWidths) {
        super(model);
        this.viewer = viewer;
        this.title = title;
        this.summaryModel = model;
        this.columnWidths = columnWidths;
        this.columns = new AccountColumns(this, model);
        setName(title);
        setDefaultRenderer(Object.class, new AccountCellRenderer());
        applyColumnWidths();
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        // A structure change builds the columns again, with their default widths.
        if (columnWidths != null && (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW)) {
            applyColumnWidths();
        }
    }

    private void applyColumnWidths() {
        if (columnWidths == null || columnWidths.length == 0) {
            return;
        }
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            TableColumn column = getColumnModel().getColumn(i);
            column.setPreferredWidth(columnWidths[Math.min(i, columnWidths.length - 1)]);
        }
    }

    /** The section frame that shows the table; null until the table is in one. */
    public AccountTableView getPanel() {
        return (AccountTableView) SwingUtilities.getAncestorOfClass(AccountTableView.class, this);
    }

    public IContentProvider getViewer() {
        return viewer;
    }

    public String getTitle() {
        return title;
    }

    /** The columns as the renderers see them. */
    public AccountColumns getTableModel() {
        return columns;
    }

    public AccountTableModel getSummaryModel() {
        return summaryModel;
    }

    /** Whether the row is a line of one account, not a group total. */
    public boolean isDataRow(int row) {
        return row >= 0 && row < summaryModel.getRowCount() && summaryModel.getRowLevel(row) == 0;
    }

    /** Whether the row is one that the table shows; subclasses pick the rows they show. */
    public boolean isVisible(int zone) {
        return zone >= 0 && zone < getRowCount();
    }

    /** Whether the row's title is the given text. */
    protected boolean matchesRow(int row, String label) {
        return summaryModel.isRowNamed(row, label);
    }

    /**
     * Shows the selected row: its title, what it stands for and its value in each shown column.
     */
    public void onShowDetails() {
        int row = getSelectedRow();
        if (row < 0) {
            return;
        }
        StringBuilder text = new StringBuilder();
        String description = summaryModel.getRowDescription(row, 0);
        if (description != null) {
            text.append(description).append('\n');
        }
        for (int column = 1; column < getColumnCount(); column++) {
            Object value = getValueAt(row, column);
            text.append(getColumnName(column)).append(": ").append(value == null ? "" : value).append('\n');
        }
        JOptionPane.showMessageDialog(this, text.toString(), String.valueOf(getValueAt(row, 0)),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the table's popup menu at the event, if it has one. */
    public void showPopup(MouseEvent e) {
        JPopupMenu menu = getComponentPopupMenu();
        if (menu != null) {
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * Widens each column that is narrower than its header or cells to fit them, then sizes the
     * table's viewport to its rows: at least minRows and at most maxRows rows high, and as wide as
     * its columns plus extra, but no wider than the host when there is one.
     */
    public static void fitColumns(JTable table, int minRows, int maxRows, Container host, int extra) {
        widenColumns(table);
        int rows = Math.max(minRows, Math.min(maxRows, table.getRowCount()));
        int width = table.getColumnModel().getTotalColumnWidth() + extra;
        if (host != null && host.getWidth() > 0) {
            width = Math.min(width, host.getWidth());
        }
        table.setPreferredScrollableViewportSize(new Dimension(width, rows * table.getRowHeight()));
        table.revalidate();
    }

    /** Widens each column that is narrower than its header or its cells to fit them. */
    public static void widenColumns(JTable table) {
        for (int column = 0; column < table.getColumnCount(); column++) {
            TableColumn tc = table.getColumnModel().getColumn(column);
            TableCellRenderer header = tc.getHeaderRenderer() != null ? tc.getHeaderRenderer() : table.getTableHeader().getDefaultRenderer();
            int width = header.getTableCellRendererComponent(table, tc.getHeaderValue(), false, false, -1, column).getPreferredSize().width;
            for (int row = 0; row < table.getRowCount(); row++) {
                width = Math.max(width, table.prepareRenderer(table.getCellRenderer(row, column), row, column).getPreferredSize().width);
            }
            tc.setPreferredWidth(Math.max(tc.getPreferredWidth(), width + 2 * table.getIntercellSpacing().width + 4));
        }
    }

    /** Fits the table as {@link #fitColumns} does and lays out the host again. */
    public static void optimizeTableSize(JTable table, int minRows, int maxRows, Container host, int extra) {
        fitColumns(table, minRows, maxRows, host, extra);
        if (host != null) {
            host.revalidate();
            host.repaint();
        }
    }

    /** The shown state of the table's columns by column key, as the window keeps them. */
    public java.util.Map<String, Boolean> columnStates() {
        return m_columnStates;
    }

    /** Paints the table's values again. */
    public void refresh() {
        getSummaryModel().fireTableDataChanged();
    }

    private final java.util.Map<String, Boolean> m_columnStates = new java.util.HashMap<String, Boolean>();
}
