package trader.permticket.interactivebidask;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

/**
 * Repaints the cell of the interactive bid/ask column after its ruler price changed.
 */
class RulerRepaintTask implements Runnable {

    private final InteractiveBidAskGroupColumn column;
    private final SparseTable table;

    RulerRepaintTask(InteractiveBidAskGroupColumn column, SparseTable table) {
        this.column = column;
        this.table = table;
    }

    @Override
    public void run() {
        SparseTableModel model = table.getSparseModel();
        int row = model.rowOf(column);
        int col = model.columnOf(column);
        if (row < 0 || col < 0) {
            return;
        }
        table.repaint(table.getCellRect(table.convertRowIndexToView(row), table.convertColumnIndexToView(col), false));
    }
}
