package jcolumn;

import jclient.Position;
import jclient.Row;
import jclient.ValueSupplier;

import jtable.basic.RowCollection;

/**
 * Supplies the values of a position column to the renderers of its trades rows.
 */
class ColumnValueSupplier implements ValueSupplier {

    final PositionColumn column;

    ColumnValueSupplier(PositionColumn column) {
        this.column = column;
    }

    /** The values come from the column, not from the rows directly. */
    @Override
    public boolean isDirect() {
        return false;
    }

    public double getPositionValue(Row row, RowCollection<Position> rows, boolean byMonth) {
        return column.summaryValue(row, rows, byMonth);
    }
}
