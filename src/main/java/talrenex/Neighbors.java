package talrenex;

/**
 * Answers a row's request for the contracts beside its own: once they are known the row takes
 * its values again.
 */
class Neighbors implements Runnable {
    final OrderRow row;

    Neighbors(final OrderRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        row.refresh(true);
    }
}
