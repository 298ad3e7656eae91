package jtable.basic;

/**
 * The renderer a row item hands to the code that renders its cells.
 */
public interface CellRenderer {
}
