package jcolumn;

/**
 * A column of an account table: its header text and its initial width.
 */
public interface ColumnInfo {

    String getHeaderText();

    int getInitialWidth();
}
