package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * Shows the prices of one contract's market data in one of the price display modes.
 */
public abstract class MarketView {
	/** The view of no contract: every price is blank. */
	public static final MarketView EMPTY = new MarketView(Instrument2.EMPTY, TopView.NONE, KeepAlivePreference.NONE) {
		@Override
		public String formatPrice(double price) {
			return "";
		}
	};

	private final Instrument2 m_contract;
	private final TopView m_topView;
	private final KeepAlivePreference m_keepAlive;

	protected MarketView(Instrument2 contract, TopView topView, KeepAlivePreference keepAlive) {
		m_contract = contract;
		m_topView = topView;
		m_keepAlive = keepAlive;
	}

	public Instrument2 getContract() { return m_contract; }
	public TopView getTopView() { return m_topView; }
	public KeepAlivePreference getKeepAlive() { return m_keepAlive; }

	/** The text of a price in this view's mode; blank for an unset price. */
	public abstract String formatPrice(double price);

	protected static boolean isUnset(double price) {
		return price == Double.MAX_VALUE || Double.isNaN(price);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + (Instrument2.isEmpty(m_contract) ? "" : m_contract.getDisplayName()) + "]";
	}
}
