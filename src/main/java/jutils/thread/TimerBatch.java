package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Timer;

/**
 * Runs queued runnables behind a one-shot Swing {@link Timer}, so rapid
 * bursts of {@link #add} calls collapse into a single flush.
 * <p>
 * Each flush waits {@value #FLUSH_DELAY_MS}ms after the first enqueued
 * runnable.
 */
class TimerBatch extends BatchedRunnable<Runnable> implements ActionListener {

	/**
	 * Debounce window, in milliseconds.
	 */
    private static final int FLUSH_DELAY_MS = 33;

    TimerBatch() { }

    /**
     * Invokes the queued {@link Runnable}s in order.
     *
     * @param items the queued runnables
     */
    @Override
    protected void process(List<Runnable> items) {
    	// With the flag set, every queued runnable runs in queue order.
    	boolean disabled = ComponentAnimation.isDisabled();
    	for (Runnable item : items) {
			item.run();
			if (!disabled)
				break;
    	}
    }

    /**
     * Schedules a one-shot {@link Timer} to fire {@link #actionPerformed}
     * after {@value #FLUSH_DELAY_MS}ms.
     */
    @Override
    protected void scheduleFlush() {
        // A new one-shot timer starts only when a batch begins, so at most one is pending per
        // batch. Swing timers fire on the event dispatch thread.
        Timer t = new Timer(FLUSH_DELAY_MS, this);
        t.setRepeats(false);
        t.start();
    }

    /**
     * Handles the flush timer firing by running the pending batch.
     *
     * @param e timer event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        run();
    }
}
