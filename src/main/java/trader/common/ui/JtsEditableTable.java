package trader.common.ui;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * An editable table of rows of T. It hands popup triggers and presses of the left button to its
 * subclasses, and can make the mouse events by which code clicks into a cell.
 */
public class JtsEditableTable<T> extends JTable {

    /** The application the table is shown in. */
    protected static jclient.ClientApp control() {
        return jclient.ClientApp.instance();
    }

    public JtsEditableTable(TableModel model, TableColumnModel columns) {
        super(model, columns);
    }

    /** A cell of a model of rows by columns (BranchFlags) renders with its column's renderer. */
    @Override
    public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column) {
        if (getModel() instanceof jtable.basic.BranchFlags) {
            javax.swing.table.TableCellRenderer own = ((jtable.basic.BranchFlags<?>) getModel())
                    .getCellRenderer(convertRowIndexToModel(row), convertColumnIndexToModel(column));
            if (own != null) {
                return own;
            }
        }
        return super.getCellRenderer(row, column);
    }

    /** The column of such a model shows what it makes of the row in the renderer's component. */
    @Override
    public java.awt.Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int column) {
        java.awt.Component component = super.prepareRenderer(renderer, row, column);
        if (getModel() instanceof jtable.basic.BranchFlags) {
            ((jtable.basic.BranchFlags<?>) getModel()).prepareRenderer(this, component, convertRowIndexToModel(row),
                    convertColumnIndexToModel(column), isCellSelected(row, column), false);
        }
        return component;
    }

    /** The table's header; a table gives its own. */
    protected javax.swing.table.JTableHeader createTableHeader() {
        return super.createDefaultTableHeader();
    }

    @Override
    protected javax.swing.table.JTableHeader createDefaultTableHeader() {
        return createTableHeader();
    }

    /** A mouse event of the given id (pressed, released, clicked) with the left button at x, y. */
    public static MouseEvent createMouseEvent(Component target, int id, int x, int y) {
        return new MouseEvent(target, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                x, y, 1, false, MouseEvent.BUTTON1);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        if (e.isPopupTrigger()) {
            onPopupTrigger(e);
            return;
        }
        if (e.getID() == MouseEvent.MOUSE_PRESSED && SwingUtilities.isLeftMouseButton(e)) {
            onLeftMouseDown(e);
        }
        super.processMouseEvent(e);
    }

    /** Shows the popup menu of the table; a table without one shows nothing. */
    protected void onPopupTrigger(MouseEvent event) {
    }

    /** Called when the left button is pressed, before the table selects the cell. */
    protected void onLeftMouseDown(MouseEvent event) {
    }

    /** Sorts the rows again after they changed; a table without a sort order keeps them. */
    public void sort() {
    }

    /** The name under which the table keeps its settings. */
    public String tableName() {
        return getName() != null ? getName() : getClass().getSimpleName();
    }

    /** The widths the columns have now, as their defaults. */
    public int[] defaultColumnWidths() {
        TableColumnModel columns = getColumnModel();
        int[] widths = new int[columns.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = columns.getColumn(i).getPreferredWidth();
        }
        return widths;
    }
}
