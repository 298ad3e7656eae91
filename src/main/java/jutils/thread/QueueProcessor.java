package jutils.thread;

import java.util.ArrayList;
import java.util.List;

/**
 * Events queued from any thread and processed on the event thread in batches: each event through
 * process(), then afterBatch() once.
 */
public abstract class QueueProcessor<E> {

	private final List<E> pending = new ArrayList<E>();
	private boolean scheduled;

	public abstract void process(Object event);

	/** After each batch; nothing more to do by default. */
	public void afterBatch() {
		// subclasses refresh once per batch
	}

	/** Queues the event; the batch runs on the event thread. */
	public void update(E event) {
		synchronized (pending) {
			pending.add(event);
			if (scheduled) {
				return;
			}
			scheduled = true;
		}
		jutils.Log.invokeLater(this::drain);
	}

	private void drain() {
		List<E> batch;
		synchronized (pending) {
			batch = new ArrayList<E>(pending);
			pending.clear();
			scheduled = false;
		}
		for (E e : batch) {
			process(e);
		}
		afterBatch();
	}
}
