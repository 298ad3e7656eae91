package jutils.thread;

import java.util.List;

/**
 * Batches {@link EdtDispatcher} items and hands them over in a single
 * {@link EdtDispatcher#process(List)} call per flush.
 */
class DispatcherBatch extends BatchedRunnable {

	/**
     * Dispatcher that receives the batched items.
     */
    final EdtDispatcher dispatcher;

    /**
     * Binds the batch to its dispatcher.
     *
     * @param dispatcher dispatcher to hand the items to
     */
    DispatcherBatch(EdtDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Hands {@code items} to the dispatcher.
     *
     * @param items the queued items
     */
    @Override
    public void process(List items) {
        // Raw list, so items are passed on without type checks.
        dispatcher.process(items);
    }

    /**
     * Schedules the flush on the dispatcher's shared flush queue.
     */
    @Override
    protected void scheduleFlush() {
        // The batch goes onto the dispatcher's shared flush queue rather than being posted to the
        // event dispatch thread directly.
        EdtDispatcher.getFlushQueue().add(this);
    }
}
