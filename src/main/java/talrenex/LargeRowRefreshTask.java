package talrenex;

/**
 * The delayed refresh of a large row: the row takes its children's values again and reaches its
 * table.
 */
class LargeRowRefreshTask implements Runnable {
    final OrderRow row;

    LargeRowRefreshTask(final OrderRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        row.updateValues(true);
    }
}
