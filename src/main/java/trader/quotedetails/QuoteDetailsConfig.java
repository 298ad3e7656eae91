package trader.quotedetails;

import trader.configuration.data.TraderConfig;

/**
 * Settings of the quote details window: whether it shows the prices of the underlying or its
 * valuation. A change is told to the listeners of the configuration by fireChanged.
 */
public class QuoteDetailsConfig extends TraderConfig {

	/** What the quote details show of the underlying. */
	public enum DetailsDisplayMode {
		UNDERLYING_PRICES,
		UNDERLYING_VALUATION
	}

	private DetailsDisplayMode m_displayMode = DetailsDisplayMode.UNDERLYING_VALUATION;

	/** The columns that the quote details show, as the configuration page edits them. */
	private final jcolumn.Layout m_layout = new jcolumn.Layout("quote_details");

	public QuoteDetailsConfig() {
		super(() -> "quote_details");
	}

	public jcolumn.Layout getLayout() {
		return m_layout;
	}

	public DetailsDisplayMode getDisplayMode() {
		return m_displayMode;
	}

	public void setDisplayMode(DetailsDisplayMode displayMode) {
		m_displayMode = displayMode;
	}

	/** Marks the settings changed, which tells the listeners. */
	public void fireChanged() {
		setModified(true);
	}
}
