package belvalio.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The change events of the settings: listeners told of every change, and listeners that wait
 * once for an account to arrive. Listeners may be added or removed while they are told.
 */
public class SettingsEvents {
	private final Object m_source;
	private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();
	private final ListenerSupport<SettingsListener> m_settingsListeners = new ListenerSupport<SettingsListener>();
	private final Map<String, List<ChangeListener>> m_accountListeners = new HashMap<String, List<ChangeListener>>();

	public SettingsEvents(Object source) {
		m_source = source;
	}

	public void addListener(ChangeListener listener) {
		if (listener != null && !m_listeners.contains(listener)) {
			m_listeners.add(listener);
		}
	}

	public void removeListener(ChangeListener listener) {
		m_listeners.remove(listener);
	}

	public void addListener(SettingsListener listener) {
		m_settingsListeners.add(listener);
	}

	public void removeListener(SettingsListener listener) {
		m_settingsListeners.remove(listener);
	}

	/** Tells every listener that the settings changed. */
	public void fireChanged() {
		ChangeEvent event = new ChangeEvent(m_source);
		for (ChangeListener listener : m_listeners) {
			listener.stateChanged(event);
		}
		m_settingsListeners.fireChanged();
	}

	/** Keeps the listener until the account with this id arrives; it is told once, then dropped. */
	public synchronized void register(String accountId, ChangeListener listener) {
		m_accountListeners.computeIfAbsent(accountId, k -> new ArrayList<ChangeListener>()).add(listener);
	}

	/** Tells the listeners that wait for the account, and drops them. */
	public void accountAdded(String accountId) {
		List<ChangeListener> waiting;
		synchronized (this) {
			waiting = m_accountListeners.remove(accountId);
		}
		if (waiting != null) {
			ChangeEvent event = new ChangeEvent(accountId);
			for (ChangeListener listener : waiting) {
				listener.stateChanged(event);
			}
		}
	}
}
