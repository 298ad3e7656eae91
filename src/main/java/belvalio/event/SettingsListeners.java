package belvalio.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the settings by kind of setting. Listeners may be added or removed while they
 * are told of a change.
 */
public class SettingsListeners {
	private final List<MarketDataListener> m_marketDataListeners = new CopyOnWriteArrayList<MarketDataListener>();

	/** Tells each market data listener of the change it is given. */
	private final MarketDataListener m_marketDataTeller = new MarketDataListener() {
		@Override
		public void onHighPrecisionFXQuotesChanged() {
			for (MarketDataListener listener : m_marketDataListeners) {
				listener.onHighPrecisionFXQuotesChanged();
			}
		}
	};

	public void addMarketDataListener(MarketDataListener listener) {
		if (listener != null && !m_marketDataListeners.contains(listener)) {
			m_marketDataListeners.add(listener);
		}
	}

	public void removeMarketDataListener(MarketDataListener listener) {
		m_marketDataListeners.remove(listener);
	}

	/** The listener that passes a market data change on to every market data listener. */
	public MarketDataListener marketDataListener() {
		return m_marketDataTeller;
	}
}
