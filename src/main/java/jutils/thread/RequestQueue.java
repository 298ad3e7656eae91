package jutils.thread;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.Timer;

/**
 * Requests collected for a short while and then handed to the handler on the event thread, each
 * distinct request once, in the order first asked.
 */
public class RequestQueue<T> {

	private final Set<T> pending = new LinkedHashSet<T>();
	private final AsyncCallback<T> handler;
	private final Timer timer;
	private boolean destroyed;

	public RequestQueue(int delay, AsyncCallback<T> handler) {
		this.handler = handler;
		this.timer = new Timer(Math.max(1, delay), e -> drain());
		this.timer.setRepeats(false);
	}

	public void enqueue(T request) {
		synchronized (pending) {
			if (destroyed) {
				return;
			}
			pending.add(request);
		}
		if (!timer.isRunning()) {
			timer.start();
		}
	}

	private void drain() {
		Object[] batch;
		synchronized (pending) {
			batch = pending.toArray();
			pending.clear();
		}
		for (Object o : batch) {
			@SuppressWarnings("unchecked")
			T t = (T) o;
			handler.handle(t);
		}
	}

	public void destroy() {
		synchronized (pending) {
			destroyed = true;
			pending.clear();
		}
		timer.stop();
	}
}
