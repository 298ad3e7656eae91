package jutils.thread;

import java.util.List;

/**
 * Batches {@link EdtDispatcher} progress values into one "progress"
 * property change per flush.
 */
class ProgressBatch extends BatchedRunnable<Integer> {

	/**
     * Dispatcher that fires the progress change.
     */
    final EdtDispatcher dispatcher;

    /**
     * Binds the batch to its dispatcher.
     *
     * @param dispatcher dispatcher to emit progress events on
     */
    ProgressBatch(EdtDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Fires a "progress" change from the first to the last value in
     * {@code items}.
     *
     * @param items progress values submitted since the last flush
     */
    @Override
    public void process(List<Integer> items) {
        // Needs at least one value. Intermediate values are dropped: for example, queued 10, 40,
        // 70 fire a single change from 10 to 70.
        dispatcher.firePropertyChange("progress", items.get(0), items.get(items.size() - 1));
    }

    /**
     * Schedules the flush on the dispatcher's shared flush queue.
     */
    @Override
    protected void scheduleFlush() {
        EdtDispatcher.getFlushQueue().add(this);
    }
}
