package jtable.basic;

/**
 * Makes a simulated click again once the edit it ended has been committed.
 */
class DeferredClickTask implements Runnable {
    private final ActiveTable table;
    private final int row;
    private final int column;
    private final Runnable action;

    DeferredClickTask(ActiveTable table, int row, int column, Runnable action) {
        this.table = table;
        this.row = row;
        this.column = column;
        this.action = action;
    }

    @Override
    public void run() {
        table.simulateUserClick_(row, column, action);
    }
}
