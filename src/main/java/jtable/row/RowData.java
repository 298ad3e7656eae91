package jtable.row;

/**
 * The data object behind a row, which may also handle the row's actions or widths.
 */
public interface RowData {
}
