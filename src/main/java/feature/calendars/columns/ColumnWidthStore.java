package feature.calendars.columns;

import jcolumn.Column;

/**
 * Row data that keeps the width its columns need, so a column can be widened to fit its content.
 */
public interface ColumnWidthStore {
    /** The stored width of the column; 0 while none is stored. */
    int getColumnWidth(Column column);

    void setColumnWidth(Column column, int width);
}
