package jtable.basic;

import javax.swing.JTable;

/**
 * Keeps the selected row of a table across a change of its model and selects it again.
 */
public class SelectionKeeper {
    private int selectedRow = -1;

    public void saveSelection(JTable table) {
        selectedRow = table.getSelectedRow();
    }

    /** Selects the saved row again, if it is still in the table. */
    public void restoreSelection(JTable table) {
        if (selectedRow >= 0 && selectedRow < table.getRowCount()) {
            table.setRowSelectionInterval(selectedRow, selectedRow);
        }
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(int row) {
        selectedRow = row;
    }
}
