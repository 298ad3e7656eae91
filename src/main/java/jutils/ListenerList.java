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
		Method best = null;
		for (Method m : c.getMethods()) {
			if (m.getParameterCount() == 1 && m.getDeclaringClass() != Object.class && !overrides(Object.class, m)
					&& (event == null ? !m.getParameterTypes()[0].isPrimitive() : m.getParameterTypes()[0].isInstance(event))) {
				if (best == null || better(c, m, best)) {
					best = m;
				}
			}
		}
		return best;
	}

	private static boolean better(Class<?> c, Method m, Method best) {
		boolean a = fromInterface(c, m), b = fromInterface(c, best);
		if (a != b) {
			return a;
		}
		Class<?> p = m.getParameterTypes()[0], q = best.getParameterTypes()[0];
		if (p != q && (p.isAssignableFrom(q) || q.isAssignableFrom(p))) {
			return q.isAssignableFrom(p);
		}
		return m.toString().compareTo(best.toString()) < 0;
	}

	private static boolean fromInterface(Class<?> c, Method m) {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			for (Class<?> i : k.getInterfaces()) {
				if (overrides(i, m)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean overrides(Class<?> type, Method m) {
		try {
			type.getMethod(m.getName(), m.getParameterTypes());
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}
}
