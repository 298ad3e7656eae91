/*
 * A table whose cells are editable exactly when the owning editor's table model says so, asked
 * with the view row and column converted to model indexes.
 */
package pelbetec;

import jalrorio.BaseTable;
import jalrorio.OrderEntry;
import jalrorio.TableSorter;

class EditableHotkeyTable extends BaseTable {
    final HotkeyEditor owner;

    EditableHotkeyTable(HotkeyEditor owner1,
                        OrderEntry orderColumns,
                        TableSorter sortColumns, boolean c) {
        super(orderColumns, sortColumns, c);
        owner = owner1;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // View and model indexes differ once rows are sorted or columns moved, so both are
        // converted before the model is asked.
        return HotkeyEditor.tableModel(owner)
                .isCellEditable(this.convertRowIndexToModel(row), this.convertColumnIndexToModel(col));
    }
}
