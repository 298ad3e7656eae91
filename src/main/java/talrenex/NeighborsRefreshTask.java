package talrenex;

/**
 * Answers a row's request for the contracts beside its own: once they are known the row takes
 * its values again.
 */
class NeighborsRefreshTask implements Runnable {
    final OrderRow row;

    NeighborsRefreshTask(final OrderRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        row.refresh(true);
    }
}
