/*
 * A lightweight AWT component standing for one JTable cell. At construction it records the row, a
 * column object from the BranchFlags model and the cell rectangle as its bounds. It then registers
 * an OverlayModelListener on the table's model. getParent reports the table, so ancestor walks
 * from the overlay reach it. destroy unregisters the listener, and static accessors expose the
 * fields to same-package code.
 */
package qmor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;

import twslaunch.trader.common.AccountSearchListener;

public final class TableCellOverlay extends Component implements AccountSearchListener
{
    private JTable table;
    private TableModelListener listener;
    private final int row;
    private final BranchFlags cellModel;
    private final IColumn column;
    
    @Override
    public Container getParent() {
        return this.table;
    }
    
    private TableCellOverlay(final Point point, final JTable table, final BranchFlags cellModel) {
        super();
        final boolean guard = CollectionUtils.getFlag() != 0;
        this.cellModel = cellModel;
        final int column = table.columnAtPoint(point);
        this.row = table.rowAtPoint(point);
        // The column object comes from cellModel.getColumnAt, using the view column index under
        // the point and the row.
        this.column = this.cellModel.getColumnAt(column, this.row);
        // The rectangle is null when the point misses a cell, and the bounds then keep their
        // default values.
        final Rectangle rectangle = CollectionUtils.getCellRect(table, point, false);
        if (guard) {
            if (rectangle != null) {
                this.setBounds(rectangle);
            }
            this.table = table;
            this.listener = new OverlayModelListener(this);
            this.table.getModel().addTableModelListener(this.listener);
        }
    }
    
    @Override
    public void destroy() {
        // Must be called to detach the listener from the table model, for example through
        // CollectionUtils.destroyTree.
        this.table.getModel().removeTableModelListener(this.listener);
    }
    
    /**
     * The marker argument is ignored; it only gives CollectionUtils.createCellOverlay an
     * accessible signature and may be null.
     */
    TableCellOverlay(final Point point, final JTable table, final BranchFlags cellModel, final OverlayConstructorMarker marker) {
        this(point, table, cellModel);
    }
    
    static IColumn columnOf(final TableCellOverlay overlay) {
        return overlay.column;
    }
    
    static int rowOf(final TableCellOverlay overlay) {
        return overlay.row;
    }
    
    static BranchFlags cellModelOf(final TableCellOverlay overlay) {
        return overlay.cellModel;
    }
    
    static JTable tableOf(final TableCellOverlay overlay) {
        return overlay.table;
    }
}
