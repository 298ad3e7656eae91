package jutils.pattern;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners without repeats, called in the order they were added. */
public class ListenerSet<L> {

	private final Set<L> listeners = new CopyOnWriteArraySet<L>();

	public void add(L l) {
		if (l != null) {
			listeners.add(l);
		}
	}

	public void remove(L l) {
		listeners.remove(l);
	}

	public Iterable<L> items() {
		return listeners;
	}
}
