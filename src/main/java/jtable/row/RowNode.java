package jtable.row;

/**
 * A row that may belong to a named group.
 */
public interface RowNode {
    /** A named group of rows. */
    interface Group {
        String getName();
    }

    /** @return the row's group, or null */
    Group getGroup();
}
