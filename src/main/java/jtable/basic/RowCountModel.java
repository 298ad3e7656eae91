package jtable.basic;

import java.awt.Dimension;

/**
 * How many rows a table asks room for in its scroll pane: its row count kept between a minimum
 * and a maximum, or a preferred number of rows once one is set.
 */
class RowCountModel {
    private final ActiveTable table;
    private final int defaultMinimum;
    private final int defaultMaximum;
    private int minimumRowCount;
    private int maximumRowCount;
    private int preferredRowNum = -1;

    RowCountModel(ActiveTable table, int minimumRowCount, int maximumRowCount) {
        this.table = table;
        this.defaultMinimum = minimumRowCount;
        this.defaultMaximum = maximumRowCount;
        this.minimumRowCount = minimumRowCount;
        this.maximumRowCount = maximumRowCount;
    }

    int getMinimumRowCount() {
        return minimumRowCount;
    }

    int getMaximumRowCount() {
        return maximumRowCount;
    }

    void setMinimumRowCount(int count) {
        minimumRowCount = count;
    }

    void setMaximumRowCount(int count) {
        maximumRowCount = count;
    }

    /** @param rowNum the rows to show, or a negative number to follow the row count again */
    void setPreferredRowNum(int rowNum) {
        preferredRowNum = rowNum;
    }

    void resetRowCounts() {
        minimumRowCount = defaultMinimum;
        maximumRowCount = defaultMaximum;
        preferredRowNum = -1;
    }

    Dimension preferredViewportSize(int width) {
        int rows = preferredRowNum >= 0 ? preferredRowNum
                : Math.max(minimumRowCount, Math.min(maximumRowCount, table.getRowCount()));
        return new Dimension(width, rows * table.getRowHeight());
    }
}
