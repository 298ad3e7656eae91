package pelbetec.selection;

/**
 * A table whose selected rows the actions of its popup menu work on (a report of the rows, the
 * rows to act on).
 */
public interface SelectableTable {

    /** The view indices of the selected rows, in ascending order. */
    int[] getSelectedRows();
}
