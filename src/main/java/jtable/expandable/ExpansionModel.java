package jtable.expandable;

/**
 * Where a table's rows are opened: the model column of the toggle that a click opens a row by,
 * and the rows that open.
 */
public class ExpansionModel {
    /** Rows that open to show the rows they are made of. */
    public interface ExpandableRows {
        /** Opens the row, or closes it if it is open. */
        void expand(int row);
    }

    private final int column;
    private final ExpandableRows model;

    public ExpansionModel(int column, ExpandableRows model) {
        this.column = column;
        this.model = model;
    }

    public int getColumn() {
        return column;
    }

    public ExpandableRows getModel() {
        return model;
    }
}
