package belvalio;

import mivalia.DontObfuscate;

/**
 * The layout preferences of the user: whether the first layout is the trading one.
 */
public class LayoutPrefs implements DontObfuscate {
	private boolean m_tradingLayout;

	public boolean isTradingLayout() { return m_tradingLayout; }
	public void setTradingLayout(boolean tradingLayout) { m_tradingLayout = tradingLayout; }
}
