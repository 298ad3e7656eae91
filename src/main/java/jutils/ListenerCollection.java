package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners, called in the order they were added; safe to change while they are being called. */
public class ListenerCollection<L> {

	private final List<L> listeners = new CopyOnWriteArrayList<L>();

	public void add(L listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void remove(L listener) {
		listeners.remove(listener);
	}

	/** The listeners, to call in turn. */
	public List<L> getListeners() {
		return listeners;
	}

	/** Drops all listeners. */
	public void destroy() {
		listeners.clear();
	}
}
