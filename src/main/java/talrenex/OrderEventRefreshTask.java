package talrenex;

/**
 * An order event of a row's report, on the UI executor: the row refreshes and repaints.
 */
class OrderEventRefreshTask implements Runnable {
    final OrderRow row;

    OrderEventRefreshTask(final OrderRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        row.refresh(true);
    }
}
