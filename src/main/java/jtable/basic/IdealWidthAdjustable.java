package jtable.basic;

/**
 * Marks a table whose columns are fitted to their ideal widths.
 */
public interface IdealWidthAdjustable {
}
