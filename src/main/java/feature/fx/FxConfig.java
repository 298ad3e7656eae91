package feature.fx;

import belvalio.FxContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mivalia.DontObfuscate;

import trader.configuration.data.ConfigListener;

/**
 * The FX trader's settings: the grid content that the settings store, null until one is stored,
 * whether the cells tint the prices they can trade at as the mouse passes, which sections of the
 * average price the cells' info bars show (its listeners hear of a change), and its hotkeys.
 */
public class FxConfig implements DontObfuscate {

	private FxContent m_content;
	private boolean m_highlightEnabled = true;
	private boolean m_primaryShown = true;
	private boolean m_secondaryShown;
	private boolean m_tertiaryShown;
	private final transient List<ConfigListener> m_listeners = new CopyOnWriteArrayList<ConfigListener>();

	/** The stored grid content; null makes the FX trader ask the server for its contracts. */
	public FxContent getContent() {
		return m_content;
	}

	public boolean isHighlightEnabled() {
		return m_highlightEnabled;
	}

	public void setHighlightEnabled(boolean highlightEnabled) {
		m_highlightEnabled = highlightEnabled;
	}

	public FxHotkeys getHotkeys() {
		return FxHotkeys.getInstance();
	}

	public boolean isPrimaryShown() {
		return m_primaryShown;
	}

	public void setPrimaryShown(boolean shown) {
		m_primaryShown = shown;
		fireChanged();
	}

	public boolean isSecondaryShown() {
		return m_secondaryShown;
	}

	public void setSecondaryShown(boolean shown) {
		m_secondaryShown = shown;
		fireChanged();
	}

	public boolean isTertiaryShown() {
		return m_tertiaryShown;
	}

	public void setTertiaryShown(boolean shown) {
		m_tertiaryShown = shown;
		fireChanged();
	}

	public void addListener(ConfigListener listener) {
		m_listeners.add(listener);
	}

	public void removeListener(ConfigListener listener) {
		m_listeners.remove(listener);
	}

	private void fireChanged() {
		for (ConfigListener listener : m_listeners) {
			listener.refresh();
		}
	}
}
