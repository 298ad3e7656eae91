package talrenex;

/**
 * The delayed refresh of a large row: the row takes its children's values again and reaches its
 * table.
 */
class StringUtil implements Runnable {
    final OrderRow row;

    StringUtil(final OrderRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        row.updateValues(true);
    }
}
