package belvalio.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a settings object. Listeners may be added or removed while they are told of a
 * change.
 */
public class ListenerSupport<T extends ChangeListener> {
	private final List<T> m_listeners = new CopyOnWriteArrayList<T>();

	public void add(T listener) {
		if (listener != null && !m_listeners.contains(listener)) {
			m_listeners.add(listener);
		}
	}

	public void remove(T listener) {
		m_listeners.remove(listener);
	}

	public void fireChanged() {
		for (T listener : m_listeners) {
			listener.onChanged();
		}
	}
}
