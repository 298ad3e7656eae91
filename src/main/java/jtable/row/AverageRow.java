package jtable.row;

/**
 * Marks a row that shows an average price cell.
 */
public interface AverageRow {
}
