package jcolumn;

/**
 * Something that columns of a layout are drawn from.
 */
public interface ColumnSource {
}
