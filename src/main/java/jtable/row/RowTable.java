package jtable.row;

/**
 * A table that its rows belong to.
 */
public interface RowTable {
}
