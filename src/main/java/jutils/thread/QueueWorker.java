package jutils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Items handled one at a time, in order, on the worker's own background thread. */
public abstract class QueueWorker<T> {

	private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, getClass().getSimpleName());
		t.setDaemon(true);
		return t;
	});

	public abstract void process(T item);

	/** Queues the item; a failing item is logged and the next ones still run. */
	public void add(T item) {
		thread.execute(() -> {
			try {
				process(item);
			} catch (RuntimeException e) {
				jutils.Log.error("Error processing " + item, e);
			}
		});
	}

	public void destroy() {
		thread.shutdownNow();
	}
}
