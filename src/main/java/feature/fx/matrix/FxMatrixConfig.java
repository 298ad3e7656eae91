package feature.fx.matrix;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.ListOfStrings;

/**
 * The FX matrix's settings: the currencies that make its rows and columns, and its two options.
 * While the config is loading, load listeners wait for it; each is told once when loading ends.
 */
public class FxMatrixConfig implements DontObfuscate {

	/** Called once when the config has finished loading. */
	public interface LoadListener {
		void onLoaded(FxMatrixConfig config);
	}

	private ListOfStrings m_currencies = new ListOfStrings();
	private boolean m_booleanOption;
	private boolean m_toggleOption;
	private transient boolean m_loading;
	private final transient List<LoadListener> m_loadListeners = new ArrayList<LoadListener>();

	public List<String> getCurrencies() { return new ArrayList<String>(m_currencies); }

	public void setCurrencies(List<String> currencies) {
		m_currencies.clear();
		m_currencies.addAll(currencies);
	}

	public boolean isBooleanOption() { return m_booleanOption; }
	public void setBooleanOption(boolean on) { m_booleanOption = on; }
	public boolean isToggleOption() { return m_toggleOption; }
	public void setToggleOption(boolean on) { m_toggleOption = on; }

	public synchronized boolean isLoading() { return m_loading; }

	/** Marks the config as loading; ending the load tells (and drops) the waiting listeners. */
	public void setLoading(boolean loading) {
		List<LoadListener> waiting;
		synchronized (this) {
			m_loading = loading;
			if (loading) {
				return;
			}
			waiting = new ArrayList<LoadListener>(m_loadListeners);
			m_loadListeners.clear();
		}
		for (LoadListener listener : waiting) {
			listener.onLoaded(this);
		}
	}

	/** A listener added while the config is not loading is told at once. */
	public void addLoadListener(LoadListener listener) {
		synchronized (this) {
			if (m_loading) {
				m_loadListeners.add(listener);
				return;
			}
		}
		listener.onLoaded(this);
	}
}
