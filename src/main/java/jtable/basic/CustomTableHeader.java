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

    public CustomTableHeader() {
        setToolTipText("");
    }

    public CustomTableHeader(TableColumnModel columns) {
        super(columns);
        setToolTipText("");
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
