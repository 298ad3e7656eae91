package jtable.basic;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table whose column layout is saved and restored under its name.
 */
public interface RsiReport {
    /** @return the name the layout is saved under */
    String tableName();

    /** @return the widths the columns start with */
    int[] defaultColumnWidths();

    TableModel getModel();

    TableColumnModel getColumnModel();

    JTableHeader getTableHeader();

    int getColumnCount();

    String getColumnName(int column);

    int convertColumnIndexToView(int modelColumn);
}
