package jtable.basic;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The header of the {@link MouseHandler} tables: its tooltips come from the table model when the
 * model gives header tooltips.
 */
public class CustomTableHeader extends JTableHeader {
    private static final long serialVersionUID = 1L;

    /** A header made without columns shows those of its table. */
    private final boolean tableColumns;

    public CustomTableHeader() {
        setToolTipText("");
        tableColumns = true;
    }

    public CustomTableHeader(TableColumnModel columns) {
        super(columns);
        setToolTipText("");
        tableColumns = false;
    }

    /** A header made without columns shows those of the table that it is given to. */
    @Override
    public void setTable(JTable table) {
        super.setTable(table);
        if (tableColumns && table != null) {
            setColumnModel(table.getColumnModel());
        }
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        JTable table = getTable();
        int view = columnAtPoint(event.getPoint());
        if (table != null && view >= 0 && table.getModel() instanceof TableCellSupport) {
            return ((TableCellSupport) table.getModel()).getHeaderToolTip(table, table.convertColumnIndexToModel(view), event);
        }
        return super.getToolTipText(event);
    }
}
