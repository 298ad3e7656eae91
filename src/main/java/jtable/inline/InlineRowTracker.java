package jtable.inline;

import jtable.rowitem.JtsRow;

/**
 * Hears the rows of a table change, to keep the expanded rows in step.
 */
public interface InlineRowTracker {
    void rowRemoved(int index, JtsRow row);

    void rowsChanged(int firstRow, int lastRow);
}
