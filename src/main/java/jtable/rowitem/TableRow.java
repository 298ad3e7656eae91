package jtable.rowitem;

/**
 * A row of a tree table, indented by its inset.
 */
public interface TableRow {
    /** @return how far, in pixels, the row's first cell is indented; not at all by default */
    default int getInset() {
        return 0;
    }
}
