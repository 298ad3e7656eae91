package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * Shows the sizes of one contract's market data in one of the size display modes.
 */
public abstract class MarketDataProvider {
	private final Instrument2 m_instrument;
	private final TopView m_topView;
	private final KeepAlivePreference m_keepAlive;

	protected MarketDataProvider(Instrument2 instrument, TopView topView, KeepAlivePreference keepAlive) {
		m_instrument = instrument;
		m_topView = topView;
		m_keepAlive = keepAlive;
	}

	public Instrument2 getInstrument() { return m_instrument; }
	public TopView getTopView() { return m_topView; }
	public KeepAlivePreference getKeepAlive() { return m_keepAlive; }

	/** Active while the display has a contract. */
	public MarketDataState getState() {
		return Instrument2.isEmpty(m_instrument) ? MarketDataState.INACTIVE : MarketDataState.ACTIVE;
	}

	/** The text of a size in this display's mode. */
	public abstract String format(int size);
}
