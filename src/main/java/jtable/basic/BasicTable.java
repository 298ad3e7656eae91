package jtable.basic;

/**
 * A table model of plain rows that is refreshed as a whole.
 */
public class BasicTable extends BranchFlags<Object> {
    public BasicTable(TableColumns columns) {
        super(columns);
    }

    /** Tells the table that every row changed. */
    public void refresh() {
        updateAllRows();
    }
}
