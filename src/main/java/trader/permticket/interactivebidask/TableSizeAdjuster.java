package trader.permticket.interactivebidask;

import java.awt.Dimension;

import javax.swing.table.TableColumn;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

/**
 * Fits the row and the column of the table that show the interactive bid/ask column to its
 * panel: the panel's preferred size while it is shown, a collapsed row while it is hidden. The
 * column queues it (one instance) and may queue it again once it has run.
 */
class TableSizeAdjuster implements Runnable {

    private final InteractiveBidAskGroupColumn column;
    private final SparseTable table;

    TableSizeAdjuster(InteractiveBidAskGroupColumn column, SparseTable table) {
        this.column = column;
        this.table = table;
    }

    @Override
    public void run() {
        InteractiveBidAskGroupColumn.getRepaintScheduled(column).set(false);
        InteractiveBidMidAskPanel panel = column.getPanel();
        SparseTableModel model = table.getSparseModel();
        int row = model.rowOf(column);
        int col = model.columnOf(column);
        if (panel == null || row < 0 || col < 0) {
            return;
        }
        int viewRow = table.convertRowIndexToView(row);
        int viewColumn = table.convertColumnIndexToView(col);
        Dimension size = column.isVisibleFlag() ? panel.getPreferredSize() : new Dimension(1, 1);
        if (size.height > 0 && table.getRowHeight(viewRow) != size.height) {
            table.setRowHeight(viewRow, size.height);
        }
        TableColumn tableColumn = table.getColumnModel().getColumn(viewColumn);
        if (tableColumn.getPreferredWidth() < size.width) {
            tableColumn.setPreferredWidth(size.width);
        }
    }
}
