package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jtable.overline.OverlineDataType;

/**
 * The table of the financial summary: its cells are drawn by the renderers of its rows; an
 * overline (a marked row) of the summary's overline type can be shown over one row.
 */
class FinancialSummaryTable<T extends Company> extends JTable {

    private final FundamentalsColumnRenderer<T> rows;
    private OverlineDataType overlineType;
    private T overlineRow;

    FinancialSummaryTable(FundamentalsColumnRenderer<T> rows) {
        super(rows, rows.getColumnModel());
        this.rows = rows;
        setTableHeader(null);
        setShowGrid(false);
    }

    /** The rows of the table. */
    FundamentalsColumnRenderer<T> model() {
        return rows;
    }

    void setOverlineType(OverlineDataType type) {
        overlineType = type;
    }

    OverlineDataType getOverlineType() {
        return overlineType;
    }

    /** Marks the row with an overline of the type, or clears the mark. */
    void showOverline(T row, OverlineDataType type, boolean show) {
        if (type != overlineType) {
            return;
        }
        overlineRow = show ? row : null;
        repaint();
    }

    T getOverlineRow() {
        return overlineRow;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = rows.getCellRenderer(row, convertColumnIndexToModel(column));
        return renderer != null ? renderer : super.getCellRenderer(row, column);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        if (component instanceof FinancialCellRenderer) {
            return component;
        }
        rows.prepareRenderer(this, component, row, convertColumnIndexToModel(column), isCellSelected(row, column), false);
        return component;
    }
}
