package feature.pricehistory.columns;

import javax.swing.table.TableColumnModel;

import jtable.basic.ArIColumn$IdentifierMethod;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

/**
 * The columns of a price history table. A column added later also shows in the column model that
 * the table already holds.
 */
public class PriceHistoryColumnManager {

    private final TableColumns columns = new TableColumns();

    public TableColumns getColumns() {
        return columns;
    }

    public void addColumn(PriceHistoryColumnSet columnSet) {
        columnSet.applyTo(this);
    }

    /** The first column of the given class, null when there is none. */
    public <C extends IColumn> C find(Class<C> type) {
        for (IColumn column : columns) {
            if (type.isInstance(column)) {
                return type.cast(column);
            }
        }
        return null;
    }

    /** Appends the column to the columns and to the column model the table shows. */
    public void append(IColumn column) {
        TableColumnModel columnModel = columns.getColumnModel();
        columns.insertColumn(columnModel, Integer.MAX_VALUE, column, ArIColumn$IdentifierMethod.NONE);
    }
}
