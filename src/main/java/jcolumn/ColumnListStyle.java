package jcolumn;

/**
 * How a list of columns is drawn in a column chooser.
 */
public enum ColumnListStyle {
    /** One column a line, with its check box. */
    DEFAULT,
    /** Several columns a line. */
    COMPACT
}
