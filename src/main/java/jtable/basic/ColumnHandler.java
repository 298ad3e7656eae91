package jtable.basic;

/**
 * Marks a column that computes and renders the values of position rows itself.
 */
public interface ColumnHandler {
}
