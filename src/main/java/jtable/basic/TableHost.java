package jtable.basic;

/**
 * Something that shows a table, and gives its rows.
 */
public interface TableHost {
    RowModel rowModel();
}
