package jtable.row;

/**
 * A row that keeps its place when the table is sorted.
 */
public interface PinnedRow {
}
