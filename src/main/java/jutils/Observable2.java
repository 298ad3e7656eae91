package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of observers of one object. Every notification hands that object to each observer's
 * update(), in the order they were added. An observer added twice is told twice.
 */
public class Observable2<T> {

	private final List<Observer2<T>> observers = new CopyOnWriteArrayList<Observer2<T>>();
	private final T subject;

	/** Observers are handed null: the change itself is the message. */
	public Observable2() {
		this(null);
	}

	public Observable2(T subject) {
		this.subject = subject;
	}

	public void addObserver(Observer2<T> observer) {
		if (observer != null) {
			observers.add(observer);
		}
	}

	public void add(Observer2<T> observer) {
		addObserver(observer);
	}

	public void remove(Observer2<T> observer) {
		observers.remove(observer);
	}

	public boolean hasObservers() {
		return !observers.isEmpty();
	}

	/** Tells every observer; a failing observer is logged and the others are still told. */
	public void onChanged() {
		for (Observer2<T> o : observers) {
			try {
				o.update(subject);
			} catch (RuntimeException e) {
				Log.error("Error notifying " + o, e);
			}
		}
	}

	public void fire() { onChanged(); }
	public void fireChanged() { onChanged(); }
	public void notifyListeners() { onChanged(); }
	public void notifyObservers() { onChanged(); }
}
