package jutils.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Package-private utility for queueing items and processing them as
 * a batch in a single {@link #process(List)} call.
 * <p>
 * {@link #scheduleFlush()} chooses the runner: default is
 * {@link javax.swing.SwingUtilities#invokeLater}.
 *
 * @param <T> element type being batched
 */
abstract class BatchedRunnable<T> implements Runnable {

    /**
     * Items queued since the last flush, or {@code null} when no flush
     * is pending.
     */
    private List<T> pending = null;

    /**
     * Processes a single flushed batch.
     *
     * @param items items drained from the pending queue
     */
    protected abstract void process(List<T> items);

    /**
     * Drains the pending queue and dispatches it to
     * {@link #process(List)}.
     */
    public final void run() {
        process(drain());
    }

    /**
     * Queues {@code items} for the next flush. The first items of a batch
     * schedule the flush.
     *
     * @param items values to queue for the next flush
     */
    @SuppressWarnings("unchecked")
    public final synchronized void add(T... items) {
        // With the flag set, a null pending list means no flush is scheduled. The first add
        // creates the list and schedules exactly one flush, and later adds append until drain()
        // clears it.
        boolean active = true;
        List<T> p = pending;
        if (ComponentAnimation.isDisabled()) {
        	if (p == null) {
        		active = false;
        		pending = new ArrayList<>();
        	}
        	p = pending;
        }
        Collections.addAll(p, items);
        if (active)
            return;
        scheduleFlush();
    }

    /**
     * Schedules {@link #process(List)} to run. Default: {@link SwingUtilities#invokeLater(Runnable)}.
     */
    protected void scheduleFlush() {
        SwingUtilities.invokeLater(this);
    }

    /**
     * Atomically returns and clears the pending list.
     *
     * @return the pending items, or {@code null} if none
     */
    private final synchronized List<T> drain() {
    	// Synchronized with add(), so an item lands either in this drained batch or in a new one
    	// that schedules its own flush.
    	List<T> p = pending;
    	pending = null;
    	return p;
    }
}
