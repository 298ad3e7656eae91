package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jtable.overline.OverlineDataType;

/**
 * The table of the financial summary: its cells are drawn by the renderers of its rows; the
 * overline of the summary's overline type (the toggle between amounts and percentages) can be
 * shown over one row.
 */
class FinancialSummaryTable<T extends Company> extends JTable {

    private final FundamentalsColumnRenderer<T> rows;
    private OverlineDataType overlineType;
    private T overlineRow;
    private FinancialSummaryToggle<?> toggle;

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
        if (toggle == null) {
            toggle = new FinancialSummaryToggle(this);
            add(toggle);
        }
        int index = indexOf(overlineRow);
        toggle.setVisible(index >= 0);
        if (index >= 0) {
            java.awt.Rectangle cell = getCellRect(index, 0, true);
            toggle.setBounds(cell.x, cell.y, toggle.getPreferredSize().width, toggle.getPreferredSize().height);
        }
        repaint();
    }

    private int indexOf(T row) {
        for (int index = 0; row != null && index < getRowCount(); index++) {
            if (rows.getRowAt(index, 0) == row) {
                return index;
            }
        }
        return -1;
    }

    /** Whether the cells show the figures as amounts (true) or as percentages (false). */
    boolean renderActualData() {
        return rows.isVisible();
    }

    void setRenderActualData(boolean actual) {
        rows.setVisible(actual);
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
