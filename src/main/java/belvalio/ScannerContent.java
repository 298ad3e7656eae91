package belvalio;

import scanner.AdvancedFilter;
import scanner.Instrument;
import scanner.MetricReqList;
import scanner.ScanType;
import scanner.ScannerType;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved settings of one scanner: what it scans (scan type, instrument, locations, filter),
 * how many rows it shows and how its page is laid out. The scanner page that holds it is
 * restored by its sidecar content.
 */
public class ScannerContent extends AbstractContent {
	/** The content of a scanner page that has none. */
	public static final ScannerContent NULL = new ScannerContent();

	private ScanType m_scanType;
	private Instrument m_instrument;
	private AdvancedFilter m_filter;
	private MetricReqList m_gradientMetrics;
	private String m_locationKey;
	private String m_locationDetails;
	private String m_locations;
	private int m_numberOfRows;
	private int m_dividerLocation = -1;
	private boolean m_autoRefresh;
	private boolean m_persistent = true;
	private String m_scanCode;
	private String m_scanParams;
	private String m_scanOptions;
	private boolean m_wide;

	@Override
	public void restoreTabState(int tabIndex, TabEvent settings) {
	}

	@Override
	public void restoreState(Tabable tab) {
	}

	/**
	 * Clears what the scanner scans.
	 */
	@Override
	public void initContent() {
		m_scanType = null;
		m_instrument = null;
		m_filter = null;
	}

	/**
	 * True while no scan type is chosen.
	 */
	@Override
	public boolean isCustomizable() {
		return m_scanType == null;
	}

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.of(getAppSettings());
	}

	/** The scan type's name, or an empty title while none is chosen. */
	public String getTitle() {
		return m_scanType == null ? "" : m_scanType.getDisplayName();
	}

	public ScanType getScanType() { return m_scanType; }
	public void setScanType(ScanType scanType) { m_scanType = scanType; }

	/** The code of the scan: the one set, else that of the scan type. */
	public String getScanCode() { return m_scanCode != null || m_scanType == null ? m_scanCode : m_scanType.getCode(); }
	public void setScanCode(String scanCode) { m_scanCode = scanCode; }
	/** The parameters the scan is run with, as the server's scan request takes them. */
	public String getScanParams() { return m_scanParams; }
	public void setScanParams(String scanParams) { m_scanParams = scanParams; }
	/** A wide scanner shows many columns: its panel lays it out across rather than down. */
	public boolean isWide() { return m_wide; }
	public void setWide(boolean wide) { m_wide = wide; }
	/** The options of the scan (the filter options of its template). */
	public String getScanOptions() { return m_scanOptions; }
	public void setScanOptions(String scanOptions) { m_scanOptions = scanOptions; }
	/** The scan that the scanner runs: its scan type. */
	public ScanType getScanTemplate() { return m_scanType; }
	/** The settings of the scan: its scan type, with the columns it shows and sorts on. */
	public ScanType getSettings() { return m_scanType; }
	/** The kind of scanner this content runs; the bulk related-contracts scan says its own. */
	public ScannerType getScannerType() { return ScannerType.MARKET_SCANNER; }

	public Instrument getInstrument() { return m_instrument; }
	public void setInstrument(Instrument instrument) { m_instrument = instrument; }

	public AdvancedFilter getAdvancedFilter() { return m_filter; }
	/** The filter settings of the scan: its advanced filter. */
	public AdvancedFilter getFilterSettings() { return m_filter; }
	public void setFilter(AdvancedFilter filter) { m_filter = filter; }

	public MetricReqList getGradientMetrics() { return m_gradientMetrics; }
	public void setGradientMetrics(MetricReqList metrics) { m_gradientMetrics = metrics; }

	public String getLocationKey() { return m_locationKey; }
	public void setLocationKey(String key) { m_locationKey = key; }
	public String getLocationDetails() { return m_locationDetails; }
	public void setLocationDetails(String details) { m_locationDetails = details; }
	public String getLocations() { return m_locations; }
	public void setLocations(String locations) { m_locations = locations; }

	/** The number of rows the scan asks for; 0 leaves it to the scanner. */
	public int getNumberOfRows() { return m_numberOfRows; }
	public void setNumberOfRows(int rows) { m_numberOfRows = rows; }
	public void setRowCount(int rows) { m_numberOfRows = rows; }
	public void setRowLimit(int rows) { m_numberOfRows = rows; }

	public int getDividerLocation() { return m_dividerLocation; }
	public void setDividerLocation(int location) { m_dividerLocation = location; }

	public boolean isAutoRefresh() { return m_autoRefresh; }
	public void setAutoRefresh(boolean autoRefresh) { m_autoRefresh = autoRefresh; }
	private final transient State m_state = new State();

	/** How far the content's scan got: done once it delivered what it was run for. */
	public State state() { return m_state; }

	/** The progress of a content's scan. */
	public static class State {
		private volatile boolean m_done;

		public boolean isDone() { return m_done; }
		public void setDone(boolean done) { m_done = done; }
	}

	public boolean isPersistent() { return m_persistent; }
	public void setPersistent(boolean persistent) { m_persistent = persistent; }

	@Override
	public String toString() {
		return "ScannerContent: scan [" + m_scanType + "] instrument [" + m_instrument + "] location [" + m_locationKey + "] " + super.toString();
	}
}
