package jutils;

import jtable.basic.BasicTable;

/**
 * Runnable that triggers a table refresh.
 */
final class TableRefreshTask implements Runnable {
    final BasicTable table;

    TableRefreshTask(BasicTable table) {
        this.table = table;
    }
    @Override
    public void run() {
        // Refreshes on whichever thread runs this task.
        table.refresh();
    }
}
