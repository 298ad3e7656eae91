package jtable.basic;

/**
 * Who resized a column: the user dragging it, or the program.
 */
public enum ColumnResizeSource {
    USER,
    PROGRAM
}
