package talrenex;

import javax.swing.SwingUtilities;

/**
 * The delayed re-expand of a row: its child rows are rebuilt on the event thread.
 */
class ExpandRunner implements Runnable {
    final OrderRow row;

    ExpandRunner(final OrderRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                OrderRow.refreshViewOf(row);
            }
        });
    }
}
