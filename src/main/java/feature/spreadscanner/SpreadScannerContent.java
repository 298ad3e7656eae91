package feature.spreadscanner;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.configuration.data.ArQuoteElements;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved content of a spread scanner window: the quote elements it scans. A window group sets
 * its instrument here (feature.tabs.SpreadScannerGroupSetter).
 */
public class SpreadScannerContent extends AbstractContent {
	private ArQuoteElements m_quoteElements;

	public ArQuoteElements getQuoteElements() {
		return m_quoteElements;
	}

	public void setQuoteElements(ArQuoteElements quoteElements) {
		m_quoteElements = quoteElements;
	}

	@Override
	public void restoreTabState(int tabIndex, TabEvent settings) {
	}

	@Override
	public void restoreState(Tabable tab) {
	}

	/**
	 * Clears the quote elements.
	 */
	@Override
	public void initContent() {
		m_quoteElements = null;
	}

	/**
	 * True while the scanner has no quote element yet.
	 */
	@Override
	public boolean isCustomizable() {
		return m_quoteElements == null || m_quoteElements.isEmpty();
	}

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.of(getAppSettings());
	}
}
