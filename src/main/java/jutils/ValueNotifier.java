package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds a value and tells its listeners each time it is set. */
public class ValueNotifier<T> {

	private final List<ValueListener<T>> listeners = new CopyOnWriteArrayList<ValueListener<T>>();
	private volatile T value;

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
		for (ValueListener<T> l : listeners) {
			l.onValue(value);
		}
	}

	public void addListener(ValueListener<T> l) {
		listeners.add(l);
	}

	public void removeListener(ValueListener<T> l) {
		listeners.remove(l);
	}
}
