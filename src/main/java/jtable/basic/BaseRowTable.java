package jtable.basic;

import javax.swing.table.AbstractTableModel;

/**
 * A table over a plain table model, with the behaviour of the program's tables.
 */
public class BaseRowTable extends ActiveTable {
    private static final long serialVersionUID = 1L;

    public BaseRowTable(AbstractTableModel model) {
        super(model, null);
    }
}
