package jtable.row;

/**
 * A row of a portfolio table, such as an aggregated position.
 */
public interface TableRow {
}
