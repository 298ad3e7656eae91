package talrenex;

import java.util.List;

/**
 * Selects the rows whose instruments were already resolved.
 */
class RowSelectionTask implements Runnable {

    final RowSelectionManager owner;
    final List<OrderRow> rows;

    RowSelectionTask(final RowSelectionManager owner, final List<OrderRow> rows) {
        this.owner = owner;
        this.rows = rows;
    }

    @Override
    public void run() {
        RowSelectionManager.selectRowsFor(owner, rows);
    }
}
