package belvalio;

import feature.optionseries.OptionSeriesFilterSettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved content of an option trader page: the underlyings it shows and the series filter
 * last used. The option chain content restores its window from these.
 */
public class OptionTraderContent extends AbstractContent {
	private UnderlyingPairs m_underlyingPairs;
	private OptionSeriesFilterSettings m_filterSettings;

	public OptionTraderContent() {
	}

	public UnderlyingPairs getUnderlyingPairs() {
		return m_underlyingPairs;
	}

	public void setUnderlyingPairs(UnderlyingPairs pairs) {
		m_underlyingPairs = pairs;
	}

	public OptionSeriesFilterSettings getFilterSettings() {
		return m_filterSettings;
	}

	public void setFilterSettings(OptionSeriesFilterSettings filterSettings) {
		m_filterSettings = filterSettings;
	}

	@Override
	public void restoreTabState(int flags, TabEvent event) {
	}

	@Override
	public void restoreState(Tabable tab) {
	}

	/**
	 * Clears the underlyings and the filter.
	 */
	@Override
	public void initContent() {
		m_underlyingPairs = null;
		m_filterSettings = null;
	}

	/**
	 * True while the page shows no underlying yet.
	 */
	@Override
	public boolean isCustomizable() {
		return m_underlyingPairs == null || m_underlyingPairs.isEmpty();
	}

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.of(getAppSettings());
	}

	private String m_seriesKey;

	// The key of the option series the page showed last.
	public String getSeriesKey() {
		return m_seriesKey;
	}

	public void setSeriesKey(String seriesKey) {
		m_seriesKey = seriesKey;
	}
}
