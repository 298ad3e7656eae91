package jtable.basic;

/**
 * A cell of a table: a view row and a model column.
 */
public final class CellLocation {
    /** No cell. */
    public static final CellLocation NONE = new CellLocation(-1, -1);

    private final int row;
    private final int column;

    public CellLocation(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CellLocation && ((CellLocation) o).row == row && ((CellLocation) o).column == column;
    }

    @Override
    public int hashCode() {
        return row * 31 + column;
    }
}
