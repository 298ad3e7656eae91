package jtable.basic;

/**
 * Formats the text of a cell for a row item table; passed on to the code that customizes cells.
 */
public interface CellFormatter {
}
