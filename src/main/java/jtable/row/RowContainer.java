package jtable.row;

/**
 * A table that finds the index of its rows.
 */
public interface RowContainer extends RowIndexer {
}
