package jutils.thread;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import jutils.Log;

/**
 * Events for one listener, queued from any thread and handed to it one by one, in order, on the
 * given executor (for example the event dispatch thread's). A failing event is logged and the
 * rest still go through.
 */
public class TaskQueue<E> {

	private final Consumer<? super E> handler;
	private final Executor executor;
	private final Queue<E> pending = new ArrayDeque<>();
	private boolean scheduled;

	public TaskQueue(Consumer<? super E> handler, Executor executor) {
		this.handler = handler;
		this.executor = executor;
	}

	public void add(E event) {
		synchronized (pending) {
			pending.add(event);
			if (scheduled) {
				return;
			}
			scheduled = true;
		}
		executor.execute(this::drain);
	}

	/** Drops the events not yet handed on. */
	public void clear() {
		synchronized (pending) {
			pending.clear();
		}
	}

	private void drain() {
		while (true) {
			E event;
			synchronized (pending) {
				event = pending.poll();
				if (event == null) {
					scheduled = false;
					return;
				}
			}
			try {
				handler.accept(event);
			}
			catch (RuntimeException e) {
				Log.error("Event handler failed for " + event, e);
			}
		}
	}
}
