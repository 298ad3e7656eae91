package feature.activitymonitor.ui;

import javax.swing.JTable;

import jcolumn.Layout;

/**
 * The rows of an activity monitor table: the table that shows them and the layout of its columns.
 */
public interface ActivityRows {
    JTable table();

    Layout layout();
}
