package jtable.basic;

/**
 * Runs a click that a table simulates, when its timer fires.
 */
class SimulateClickTask implements Runnable {
    private final ActiveTable table;
    private final int row;
    private final int column;
    private final Runnable action;

    SimulateClickTask(ActiveTable table, int row, int column, Runnable action) {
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
