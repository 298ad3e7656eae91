package feature.company.fundamentals.logic;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table of the fundamentals window: a title over it, a header cell for each column and rows of
 * cells. Row -1 gives the header cells, so that a renderer can read the alignment of a column.
 */
public class FundamentalsTableModel extends AbstractTableModel {

    /** How the cells of a column are aligned. */
    public enum Alignement {
        LEFT,
        RIGHT
    }

    private final List<FundamentalsHeaderCell> headers = new ArrayList<FundamentalsHeaderCell>();
    private final List<FundamentalsCell[]> rows = new ArrayList<FundamentalsCell[]>();
    private String headerText;

    /** The title shown over the table; null while there is none. */
    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /** Replaces the columns, and drops the rows of the old ones. */
    public void setColumns(List<FundamentalsHeaderCell> columns) {
        headers.clear();
        headers.addAll(columns);
        rows.clear();
        fireTableStructureChanged();
    }

    /** Adds a row with a cell for each column. */
    public void addRow(FundamentalsCell[] cells) {
        if (cells.length != headers.size()) {
            throw new IllegalArgumentException(cells.length + " cells for " + headers.size() + " columns");
        }
        rows.add(cells);
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public void clearRows() {
        int count = rows.size();
        rows.clear();
        if (count > 0) {
            fireTableRowsDeleted(0, count - 1);
        }
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return headers.size();
    }

    @Override
    public String getColumnName(int column) {
        return headers.get(column).getText();
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (row == -1) {
            return headers.get(column);
        }
        return rows.get(row)[column];
    }

    /** The rows, in the order they were added. */
    public List<FundamentalsCell[]> getRows() {
        return new ArrayList<FundamentalsCell[]>(rows);
    }
}
