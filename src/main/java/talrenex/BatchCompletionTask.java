package talrenex;

/**
 * Selects the rows of a contract details request once a result of its batch has resolved them.
 */
class BatchCompletionTask implements Runnable {

    final BatchUpdateListener owner;

    BatchCompletionTask(final BatchUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RowSelectionManager.selectRowsFor(owner.request.manager, owner.request.rows);
    }
}
