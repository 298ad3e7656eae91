package jutils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Observers by property: each property change is told to that property's observers only. */
public class PropertyObservers<P, T> {

	private final Map<P, List<Observer2<T>>> observers = new LinkedHashMap<P, List<Observer2<T>>>();

	/** Adds the observer; returns the container, made when there was none. */
	public static <P, T> PropertyObservers<P, T> addObserver(PropertyObservers<P, T> container, P property, Observer2<T> observer) {
		PropertyObservers<P, T> c = container != null ? container : new PropertyObservers<P, T>();
		synchronized (c) {
			c.observers.computeIfAbsent(property, k -> new CopyOnWriteArrayList<Observer2<T>>()).add(observer);
		}
		return c;
	}

	public static <P, T> void removeObserver(PropertyObservers<P, T> container, P property, Observer2<T> observer) {
		if (container != null) {
			synchronized (container) {
				List<Observer2<T>> l = container.observers.get(property);
				if (l != null) {
					l.remove(observer);
				}
			}
		}
	}

	/** Tells the property's observers that it changed on the subject. */
	public static <P, T> void notifyObservers(PropertyObservers<P, T> container, P property, T subject) {
		if (container == null) {
			return;
		}
		List<Observer2<T>> l;
		synchronized (container) {
			l = container.observers.get(property);
		}
		if (l != null) {
			for (Observer2<T> o : l) {
				o.update(subject);
			}
		}
	}

	/** Tells the property's observers of this container that it changed on the subject. */
	public void notifyObservers(P property, T subject) {
		notifyObservers(this, property, subject);
	}
}
