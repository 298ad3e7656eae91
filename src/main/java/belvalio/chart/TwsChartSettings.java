package belvalio.chart;

import belvalio.chart.share.ShareKey;
import belvalio.chart.share.SharedBaseGraphMap;
import belvalio.chart.share.TrendlineShareMode;

import java.util.EnumMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.Instrument2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import solleza.settings.TimePeriod;

import cybezo.settings.ChartFlavor;

/**
 * The settings of one chart: the period it covers, which of its parts it shows, and its graphs,
 * the main one first.
 */
public class TwsChartSettings {
	private ChartFlavor m_flavor;
	private TimePeriod m_period = TimePeriod.DEFAULT;
	private boolean m_showToolbar = true;
	private boolean m_showLegend = true;
	private boolean m_showTimeAxis = true;
	private boolean m_hideAxes;
	private boolean m_compactMode;
	private boolean m_embedded;
	private boolean m_thumbnail;
	private boolean m_comparisons;
	private boolean m_useRth;
	private List<TwsGraphSettings> m_graphs = new ArrayList<TwsGraphSettings>();
	private boolean m_priceHistory;
	private boolean m_timeGraph;
	private final SavedRangeStack m_savedRanges = new SavedRangeStack();
	private final Set<String> m_hiddenItems = new HashSet<String>();
	private boolean m_defaultPeriod = true;
	private boolean m_enabled = true;
	private boolean m_simplified;
	private boolean m_algoChart;
	private boolean m_vwap;
	private boolean m_autoScale;
	private long m_timeSpan;

	// the markers and labels of the chart's axes
	private boolean m_showBidMarker;
	private boolean m_showAskMarker;
	private boolean m_showLastMarker = true;
	private boolean m_showOpenInterestMarker;
	private boolean m_showLastCloseMarker;
	private boolean m_showLastValue = true;
	private boolean m_showPriceLabel;
	private boolean m_hideLastValue;
	private boolean m_showAxisLabels = true;
	private boolean m_extendedRange;

	/** Whether the chart shows the bid marker on the price axis. */
	public boolean showBidMarker() {
		return m_showBidMarker;
	}

	public void setShowBidMarker(boolean showBidMarker) {
		m_showBidMarker = showBidMarker;
	}

	/** Whether the chart shows the ask marker on the price axis. */
	public boolean showAskMarker() {
		return m_showAskMarker;
	}

	public void setShowAskMarker(boolean showAskMarker) {
		m_showAskMarker = showAskMarker;
	}

	/** Whether the chart shows the last trade marker on the price axis. */
	public boolean showLastMarker() {
		return m_showLastMarker;
	}

	public void setShowLastMarker(boolean showLastMarker) {
		m_showLastMarker = showLastMarker;
	}

	/** Whether the chart shows the open interest marker. */
	public boolean showOpenInterestMarker() {
		return m_showOpenInterestMarker;
	}

	public void setShowOpenInterestMarker(boolean showOpenInterestMarker) {
		m_showOpenInterestMarker = showOpenInterestMarker;
	}

	/** Whether the chart shows the last close marker and line. */
	public boolean showLastCloseMarker() {
		return m_showLastCloseMarker;
	}

	public void setShowLastCloseMarker(boolean showLastCloseMarker) {
		m_showLastCloseMarker = showLastCloseMarker;
	}

	/** Whether the chart shows the last value label. */
	public boolean showLastValue() {
		return m_showLastValue;
	}

	public void setShowLastValue(boolean showLastValue) {
		m_showLastValue = showLastValue;
	}

	/** Whether the chart shows the price label of the last value. */
	public boolean showPriceLabel() {
		return m_showPriceLabel;
	}

	public void setShowPriceLabel(boolean showPriceLabel) {
		m_showPriceLabel = showPriceLabel;
	}

	/** Whether the chart shows hides the last value label whatever the other flags say. */
	public boolean hideLastValue() {
		return m_hideLastValue;
	}

	public void setHideLastValue(boolean hideLastValue) {
		m_hideLastValue = hideLastValue;
	}

	/** Whether the chart shows the axes' labels. */
	public boolean showAxisLabels() {
		return m_showAxisLabels;
	}

	public void setShowAxisLabels(boolean showAxisLabels) {
		m_showAxisLabels = showAxisLabels;
	}

	/** Whether the chart shows the extended range: axes with smaller tick labels. */
	public boolean isExtendedRange() {
		return m_extendedRange;
	}

	public void setExtendedRange(boolean extendedRange) {
		m_extendedRange = extendedRange;
	}

	// the chart's trendlines and markers: its own lists per share mode, its distinct shares per key
	private final transient Map<TrendlineShareMode, MarkerList<TwsChartAnnotation>> m_annotationLists = new EnumMap<TrendlineShareMode, MarkerList<TwsChartAnnotation>>(TrendlineShareMode.class);
	private final transient Map<TrendlineShareMode, MarkerList<TwsChartMarker>> m_markerLists = new EnumMap<TrendlineShareMode, MarkerList<TwsChartMarker>>(TrendlineShareMode.class);
	private final transient SharedAnnotationMap m_distinctAnnotations = new SharedAnnotationMap();
	private final transient SharedMarkerMap m_distinctMarkers = new SharedMarkerMap();

	/** How charts share their trendlines: the user's preference (DISTINCT: each keeps its own). */
	public TrendlineShareMode shareMode() {
		return ClientApp.instance().userSettings().chartSettings().preferences().trendlineShareMode();
	}

	/** The bar size of the chart's main graph, in ms. */
	public long barSize() {
		return graphSettings().getBarSize();
	}

	/** The key of the chart's contract, bound to no bar size. */
	public ShareKey defaultShareKey() {
		Instrument2 contract = graphSettings().getContract();
		return new ShareKey(contract == null ? "" : String.valueOf(contract.getConid()), null);
	}

	/** The key the chart shares under in its share mode. */
	public ShareKey shareKey() {
		return SharedBaseGraphMap.deriveKey(defaultShareKey(), shareMode().barSizeBound() ? barSize() : null);
	}

	public synchronized MarkerList<TwsChartAnnotation> annotationList(TrendlineShareMode mode) {
		return m_annotationLists.computeIfAbsent(mode, m -> new MarkerList<TwsChartAnnotation>());
	}

	public synchronized MarkerList<TwsChartMarker> markerList(TrendlineShareMode mode) {
		return m_markerLists.computeIfAbsent(mode, m -> new MarkerList<TwsChartMarker>());
	}

	/** The chart's trendlines in its share mode. */
	public List<TwsChartAnnotation> annotations() {
		return annotationList(shareMode());
	}

	/** The shares of the mode: the chart's own distinct ones, or those all charts share. */
	public SharedAnnotationMap annotationShares(TrendlineShareMode mode) {
		return mode.shared() ? ClientApp.instance().userSettings().sharedAnnotations() : m_distinctAnnotations;
	}

	public SharedMarkerMap markerShares(TrendlineShareMode mode) {
		return mode.shared() ? ClientApp.instance().userSettings().sharedMarkers() : m_distinctMarkers;
	}

	/** The chart's own distinct shares (trendlines). */
	public SharedAnnotationMap distinctShares() {
		return m_distinctAnnotations;
	}

	public ChartFlavor getFlavor() {
		return m_flavor;
	}

	public void setFlavor(ChartFlavor flavor) {
		m_flavor = flavor;
	}

	public TimePeriod getPeriod() {
		return m_period;
	}

	public void setPeriod(TimePeriod period) {
		m_period = period;
	}

	public void setTimePeriod(TimePeriod period) {
		setPeriod(period);
	}

	public boolean isShowToolbar() {
		return m_showToolbar;
	}

	public void setShowToolbar(boolean show) {
		m_showToolbar = show;
	}

	public boolean isShowLegend() {
		return m_showLegend;
	}

	public void setShowLegend(boolean show) {
		m_showLegend = show;
	}

	public boolean isShowTimeAxis() {
		return m_showTimeAxis;
	}

	public void setShowTimeAxis(boolean show) {
		m_showTimeAxis = show;
	}

	public boolean isHideAxes() {
		return m_hideAxes;
	}

	public void setHideAxes(boolean hide) {
		m_hideAxes = hide;
	}

	public boolean isCompactMode() {
		return m_compactMode;
	}

	public void setCompactMode(boolean compact) {
		m_compactMode = compact;
	}

	public boolean isEmbedded() {
		return m_embedded;
	}

	public void setEmbedded(boolean embedded) {
		m_embedded = embedded;
	}

	public boolean isThumbnail() {
		return m_thumbnail;
	}

	public void setThumbnail(boolean thumbnail) {
		m_thumbnail = thumbnail;
	}

	/** Whether graphs other than the main one (indicators, comparisons) are drawn. */
	public boolean hasComparisons() {
		return m_comparisons;
	}

	public void setComparisons(boolean comparisons) {
		m_comparisons = comparisons;
	}

	public boolean isUseRth() {
		return m_useRth;
	}

	public void setUseRth(boolean useRth) {
		m_useRth = useRth;
	}

	/** The chart's main graph, the first of its graphs; made when the chart has none yet. */
	public TwsGraphSettings graphSettings() {
		if (m_graphs.isEmpty()) {
			m_graphs.add(new TwsGraphSettings(true));
		}
		return m_graphs.get(0);
	}

	/** Whether the chart loads the price history (the prints of the time and sales). */
	public boolean isPriceHistory() {
		return m_priceHistory;
	}

	public void setPriceHistory(boolean priceHistory) {
		m_priceHistory = priceHistory;
	}

	/** Whether the time axis runs in time rather than bar by bar. */
	public boolean isTimeGraph() {
		return m_timeGraph;
	}

	public void setTimeGraph(boolean timeGraph) {
		m_timeGraph = timeGraph;
	}

	public void setGraphs(List<TwsGraphSettings> graphs) {
		m_graphs = graphs != null ? graphs : new ArrayList<TwsGraphSettings>();
	}

	/** The main graph with the indicators and comparisons drawn against it. */
	public void setIndicators(List<TwsGraphSettings> graphs) {
		setGraphs(graphs);
	}

	/** The zoomed ranges of the chart's time axis, kept so the chart opens at the same zoom. */
	public SavedRangeStack getSavedRanges() {
		return m_savedRanges;
	}

	/** Whether the chart item of this name is hidden on the chart. */
	public boolean isHidden(String item) {
		return m_hiddenItems.contains(item);
	}

	public void setHidden(String item, boolean hidden) {
		if (hidden) {
			m_hiddenItems.add(item);
		} else {
			m_hiddenItems.remove(item);
		}
	}

	/** Whether the chart covers the window's default period rather than one of its own. */
	public boolean isDefaultPeriod() {
		return m_defaultPeriod;
	}

	public void setDefaultPeriod(boolean defaultPeriod) {
		m_defaultPeriod = defaultPeriod;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	/** Whether the chart is drawn in the simplified style (no toolbar, legend or axes decorations). */
	public boolean isSimplified() {
		return m_simplified;
	}

	public void setSimplified(boolean simplified) {
		m_simplified = simplified;
	}

	/** Whether the chart is an algorithm's (a moving average algo's) chart. */
	public boolean isAlgoChart() {
		return m_algoChart;
	}

	public void setAlgoChart(boolean algoChart) {
		m_algoChart = algoChart;
	}

	/** Whether the chart draws the VWAP. */
	public boolean isVwap() {
		return m_vwap;
	}

	public void setVwap(boolean vwap) {
		m_vwap = vwap;
	}

	/** Whether the price axis fits its range to the data shown. */
	public boolean isAutoScale() {
		return m_autoScale;
	}

	public void setAutoScale(boolean autoScale) {
		m_autoScale = autoScale;
	}

	/** Whether the chart shows the regular trading hours only (isUseRth). */
	public void setRegularHoursOnly(boolean regularHoursOnly) {
		setUseRth(regularHoursOnly);
	}

	/** The graphs of the map, in its order, become the chart's graphs. */
	public void setGraphSettingsMap(TwsGraphSettingsMap graphs) {
		setGraphs(new ArrayList<TwsGraphSettings>(graphs.values()));
	}

	/** The graphs of the chart, the main one first. */
	public List<TwsGraphSettings> getGraphs() {
		return m_graphs;
	}

	/** The time the chart covers back from its newest bar, in seconds; 0 for all it loads. */
	public long getTimeSpan() {
		return m_timeSpan;
	}

	public void setTimeSpan(long timeSpan) {
		m_timeSpan = timeSpan;
	}
}
