package jclient;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.event.SettingListener;

import trader.configuration.SessionListener;

/**
 * The user interface services of the application that the views share: the colour theme, the
 * executor of the view tasks, the listeners of the session and of the settings, and the ids of
 * the windows.
 */
public class ClientUi {

	/** The table colours of the theme and whether the portfolio shows currency rows. */
	public static class Theme {
		private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
		private volatile Color highlightColor = color("Table.selectionBackground", new Color(0x2f, 0x65, 0xca));
		private volatile Color altHighlightColor = highlightColor.darker();
		private volatile boolean currencyRowsShown = true;

		private static Color color(String key, Color fallback) {
			Color c = UIManager.getColor(key);
			return c == null ? fallback : c;
		}

		public Color getHighlightColor() {
			return highlightColor;
		}

		public Color getAltHighlightColor() {
			return altHighlightColor;
		}

		/** Sets the highlight colours; the listeners are told. */
		public void setHighlightColors(Color highlight, Color altHighlight) {
			highlightColor = highlight;
			altHighlightColor = altHighlight;
			fireChanged();
		}

		public boolean isCurrencyRowsShown() {
			return currencyRowsShown;
		}

		public void setCurrencyRowsShown(boolean shown) {
			currencyRowsShown = shown;
			fireChanged();
		}

		public void addChangeListener(ChangeListener listener) {
			listeners.add(listener);
		}

		public void removeChangeListener(ChangeListener listener) {
			listeners.remove(listener);
		}

		private void fireChanged() {
			ChangeEvent event = new ChangeEvent(this);
			for (ChangeListener listener : listeners) {
				listener.stateChanged(event);
			}
		}
	}

	/**
	 * Runs the view tasks on the event thread, in order; once shut down it takes no more tasks
	 * and accepts no more updates.
	 */
	public static class UiExecutor {
		private volatile boolean shutDown;

		public void execute(Runnable task) {
			if (!shutDown) {
				SwingUtilities.invokeLater(task);
			}
		}

		/** Whether updates from the source with the key are still taken. */
		public boolean accepts(Object key) {
			return !shutDown && key != null;
		}

		public void shutdown() {
			shutDown = true;
		}
	}

	/** The listeners of setting changes: each is told of every change. */
	public static class SettingRegistry {
		private final List<SettingListener> listeners = new CopyOnWriteArrayList<SettingListener>();

		public void addListener(SettingListener listener) {
			if (listener != null) {
				listeners.add(listener);
			}
		}

		public void removeListener(SettingListener listener) {
			listeners.remove(listener);
		}

		public void fireSettingChanged() {
			for (SettingListener listener : listeners) {
				listener.onChanged();
			}
		}
	}

	/** Numbers the windows and views in the order they first ask. */
	public static class WindowIds {
		private final Map<Object, Integer> ids = new WeakHashMap<Object, Integer>();
		private int next = 1;

		public synchronized int idOf(Object window) {
			Integer id = ids.get(window);
			if (id == null) {
				id = Integer.valueOf(next++);
				ids.put(window, id);
			}
			return id.intValue();
		}
	}

	private final Theme theme = new Theme();
	private final UiExecutor executor = new UiExecutor();
	private final SettingRegistry settingRegistry = new SettingRegistry();
	private final WindowIds windowIds = new WindowIds();
	private final List<SessionListener> sessionListeners = new CopyOnWriteArrayList<SessionListener>();

	public Theme theme() {
		return theme;
	}

	public UiExecutor executor() {
		return executor;
	}

	public SettingRegistry settingRegistry() {
		return settingRegistry;
	}

	public WindowIds windows() {
		return windowIds;
	}

	public void addSessionListener(SessionListener listener) {
		sessionListeners.add(listener);
	}

	public void removeSessionListener(SessionListener listener) {
		sessionListeners.remove(listener);
	}

	/** Tells the session listeners that the session's connection came up or went down. */
	public void fireSessionChanged(boolean connected) {
		for (SessionListener listener : sessionListeners) {
			listener.sessionChanged(connected);
		}
	}
}
