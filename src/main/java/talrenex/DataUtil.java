package talrenex;

/**
 * An order event of a row's report, on the UI executor: the row refreshes and repaints.
 */
class DataUtil implements Runnable {
    final OrderRow row;

    DataUtil(final OrderRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        row.refresh(true);
    }
}
