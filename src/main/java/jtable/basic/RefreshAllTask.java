package jtable.basic;

/**
 * Refreshes every row of a {@link BranchFlags} table at once, in place of many queued row
 * updates.
 */
class RefreshAllTask implements Runnable {
    private final BranchFlags<?> table;

    RefreshAllTask(BranchFlags<?> table) {
        this.table = table;
    }

    @Override
    public void run() {
        if (!table.isDestroyed()) {
            table.updateAllRows();
        }
    }
}
