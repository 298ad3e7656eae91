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

    /** Runs the task on the event thread, after the events already queued. */
    void post(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
