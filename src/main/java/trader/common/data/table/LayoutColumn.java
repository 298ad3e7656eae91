package trader.common.data.table;

import javax.swing.table.TableColumn;

/**
 * A column of a layout table; the layout model keeps the columns in the order the user chose.
 */
public class LayoutColumn extends TableColumn {

    public LayoutColumn(int modelIndex, int width) {
        super(modelIndex, width);
    }
}
