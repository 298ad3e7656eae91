package jutils.thread;

import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * Background work that reports to the event dispatch thread: published chunks reach process()
 * there in batches, and property changes (progress among them) reach listeners there, all
 * flushed through one shared timer batch.
 */
public abstract class EdtDispatcher<V> {

	private static TimerBatch flushQueue;

	private final EdtPropertyChangeSupport changes = new EdtPropertyChangeSupport(this, this);
	private final DispatcherBatch publisher = new DispatcherBatch(this);
	private final ProgressBatch progressBatch = new ProgressBatch(this);
	private volatile int progress;

	/** Receives, on the event dispatch thread, the chunks published since the last call. */
	protected abstract void process(List<V> chunks);

	@SafeVarargs
	protected final void publish(V... chunks) {
		publisher.add(chunks);
	}

	/** Sets progress (0 to 100); listeners get one "progress" change per flush. */
	protected final void setProgress(int newProgress) {
		if (newProgress < 0 || newProgress > 100) {
			throw new IllegalArgumentException("progress out of range: " + newProgress);
		}
		int old = progress;
		if (old == newProgress) {
			return;
		}
		progress = newProgress;
		if (changes.hasListeners("progress")) {
			progressBatch.add(old, newProgress);
		}
	}

	public final int getProgress() {
		return progress;
	}

	public final void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public final void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	/** Reaches the listeners on the event dispatch thread, whichever thread calls it. */
	public final void firePropertyChange(String name, Object oldValue, Object newValue) {
		changes.firePropertyChange(name, oldValue, newValue);
	}

	static synchronized TimerBatch getFlushQueue() {
		if (flushQueue == null) {
			flushQueue = new TimerBatch();
		}
		return flushQueue;
	}
}
