package jtable.overline;

/**
 * Brings the overlines of the rows queued from other threads up to date, on the event thread.
 */
class FlushTask implements Runnable {
    private final OverlineManager<?> manager;

    FlushTask(OverlineManager<?> manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        int[] range = RowRangeTracker.drainRange(OverlineManager.getRangeTracker(manager));
        manager.onRowsUpdated(range[0], range[1]);
    }
}
