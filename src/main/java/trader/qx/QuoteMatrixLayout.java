package trader.qx;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.layout.IColumnType;

/**
 * A column layout of a quote matrix that is built column by column, as a page definition lists
 * them: the columns come from those its kind offers.
 */
public class QuoteMatrixLayout extends Layout {

    public QuoteMatrixLayout(String name) {
        super(name);
    }

    /** The layout whose offered columns this one is built from: itself. */
    public QuoteMatrixLayout columnSource() {
        return this;
    }

    /** Every column the layout can show, shown or not. */
    public Columns allColumns() {
        return getAvailableColumns();
    }

    /**
     * Puts a column of the same id as the given one into the ticker or the order row, at the view
     * position (past the end it is appended), shown or hidden.
     */
    public void addColumn(Column column, IColumnType type, boolean visible, int viewIndex) {
        Columns row = type == IColumnType.TICKER_COLUMNS ? getTickerColumns() : getOrderColumns();
        if (row.findById(column.getId()) == null) {
            row.add(row.createColumn(column.getId()), viewIndex);
        }
        row.setVisible(column.getId(), visible);
        setModified(true);
    }
}
