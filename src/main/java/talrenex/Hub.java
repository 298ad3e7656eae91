package talrenex;

import javax.swing.SwingUtilities;

/**
 * Hands the executions' follow-up work (the answers of their requests) to the event thread, where
 * the execution rows are changed.
 */
class Hub {
    private static final Hub DISPATCHER = new Hub();

    static Hub getDispatcher() {
        return DISPATCHER;
    }

    /**
     * Enables the menu item for the row: while the row's order can be changed (OrderRow.isTradeable),
     * or for any row when tradeableOnly is not set.
     */
    static void updateMenuItem(OrderRow row, javax.swing.JMenuItem item, boolean tradeableOnly) {
        item.setEnabled(row != null && (!tradeableOnly || row.isTradeable()));
    }

    /** Runs the task on the event thread, after the events already queued. */
    void post(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
