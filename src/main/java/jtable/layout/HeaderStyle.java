package jtable.layout;

/**
 * How the column headers of a layout table are drawn.
 */
public enum HeaderStyle {
    SINGLE_ROW,
    DOUBLE_ROW
}
