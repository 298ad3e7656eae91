package jtable.row;

/**
 * A table of rows as its selection handlers see it.
 */
public interface RowView {
}
