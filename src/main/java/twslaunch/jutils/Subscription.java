package twslaunch.jutils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The subscribers of something, each once; safe to iterate while others subscribe.
 */
public class Subscription<T> implements Iterable<T> {
	private final CopyOnWriteArrayList<T> subscribers = new CopyOnWriteArrayList<T>();

	public void subscribe(T subscriber) {
		subscribers.addIfAbsent(subscriber);
	}

	public void unsubscribe(T subscriber) {
		subscribers.remove(subscriber);
	}

	public boolean isEmpty() {
		return subscribers.isEmpty();
	}

	@Override
	public Iterator<T> iterator() {
		return subscribers.iterator();
	}
}
