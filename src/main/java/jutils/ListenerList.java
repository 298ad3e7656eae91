package jutils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners called in the order they were added. fire(event) hands the event to each listener:
 * through accept() for Consumer2 and java.util.function.Consumer listeners, else through the
 * listener's public one-argument method that takes the event.
 */
public class ListenerList<L> {

	private final List<L> listeners = new CopyOnWriteArrayList<L>();

	public void add(L listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void remove(L listener) {
		listeners.remove(listener);
	}

	/** Adds the listener unless it is already in the list. */
	public void update(L listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public List<L> items() {
		return listeners;
	}

	public void destroy() {
		listeners.clear();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void fire(Object event) {
		for (L l : listeners) {
			try {
				if (l instanceof Consumer2) {
					((Consumer2) l).accept(event);
				} else if (l instanceof java.util.function.Consumer) {
					((java.util.function.Consumer) l).accept(event);
				} else {
					Method m = handlerOf(l.getClass(), event);
					if (m != null) {
						// the listener's class may be anonymous or not public: its public handler is still called
						m.setAccessible(true);
						m.invoke(l, event);
					} else {
						Log.warn("Listener " + l + " takes no " + (event == null ? "null" : event.getClass().getSimpleName()));
					}
				}
			} catch (ReflectiveOperationException | RuntimeException e) {
				Log.error("Error notifying " + l, e);
			}
		}
	}

	private static Method handlerOf(Class<?> c, Object event) {
		for (Method m : c.getMethods()) {
			if (m.getParameterCount() == 1 && m.getDeclaringClass() != Object.class
					&& (event == null ? !m.getParameterTypes()[0].isPrimitive() : m.getParameterTypes()[0].isInstance(event))) {
				return m;
			}
		}
		return null;
	}
}
