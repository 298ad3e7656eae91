package belvalio.chart;

import jclient.Instrument2;

import solleza.settings.ChartColor;
import solleza.settings.ChartStyle;
import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.PriceField;
import solleza.settings.TimeSalesColumn;
import solleza.xml.TapeFilterParameters;

/**
 * One graph of a chart: the contract it draws, how its bars are drawn, and which parts it shows.
 * A chart's main graph is the one its other graphs (indicators, comparisons) are drawn against.
 */
public class TwsGraphSettings {
	private boolean m_main;
	private transient Instrument2 m_contract;
	private BarType m_barType = BarType.BAR;
	private boolean m_candles;
	private boolean m_showVolume = true;
	private boolean m_showGrid = true;
	private int m_precision = -1;
	private boolean m_visible = true;
	private boolean m_timeGraph;
	private TapeFilterState m_filterState = new TapeFilterState();
	private TapeFilterParameters m_filterParameters;
	private TimeSalesColumn m_sourceColumn;
	private int m_inputPriceIndex;
	private String m_symbol;
	private String m_conid;
	private String m_exchange;
	private String m_name;
	private String m_label;
	private boolean m_separate;
	private String m_comparisonSymbol;
	private String m_indicatorClass;
	private String m_quote;
	private ChartColor m_color = ChartColor.DEFAULT;
	private ChartColor m_secondaryColor = ChartColor.DEFAULT;
	private final Indicators m_indicators = new Indicators();
	private PriceField m_primaryPriceField;
	private PriceField m_secondaryPriceField;
	private long m_barSize;
	private final SeriesBuilder m_seriesBuilder = new SeriesBuilder();

	/** The indicator settings of a graph: the default ones its indicator is drawn with. */
	public static class Indicators {
		private final TwsIndicatorSettings m_default = new TwsIndicatorSettings();

		public TwsIndicatorSettings getDefault() {
			return m_default;
		}
	}

	private boolean m_totalShown;

	/** The kind of data the graph draws, as its axes read it: the source column, LAST while none is set. */
	public solleza.settings.ChartDataType getDataType() {
		return m_sourceColumn != null ? m_sourceColumn : solleza.settings.SubscriptionKey.LAST;
	}

	/** Whether the open interest is shown with its total. */
	public boolean isTotalShown() {
		return m_totalShown;
	}

	public void setTotalShown(boolean totalShown) {
		m_totalShown = totalShown;
	}

	public TwsGraphSettings(boolean main) {
		m_main = main;
	}

	/** A graph as the settings reader makes it, before it reads the graph's fields. */
	private TwsGraphSettings() {
		this(false);
	}

	public boolean isMain() {
		return m_main;
	}

	public void setMain(boolean main) {
		m_main = main;
	}

	public Instrument2 getContract() {
		return m_contract;
	}

	public void setContract(Instrument2 contract) {
		m_contract = contract;
	}

	public void setSymbol(Instrument2 contract) {
		setContract(contract);
	}

	public void setInstrument(Instrument2 contract) {
		setContract(contract);
	}

	public BarType getBarType() {
		return m_barType;
	}

	public void setBarType(BarType barType) {
		m_barType = barType;
	}

	public void setChartType(BarType barType) {
		setBarType(barType);
	}

	public boolean isCandles() {
		return m_candles;
	}

	public void setCandles(boolean candles) {
		m_candles = candles;
	}

	public boolean isShowVolume() {
		return m_showVolume;
	}

	public void setShowVolume(boolean show) {
		m_showVolume = show;
	}

	public void setShowVolumes(boolean show) {
		setShowVolume(show);
	}

	public boolean isShowGrid() {
		return m_showGrid;
	}

	public void setShowGrid(boolean show) {
		m_showGrid = show;
	}

	/** Decimals shown for prices; -1 until one is set. */
	public int getPrecision() {
		return m_precision;
	}

	public void setPrecision(int precision) {
		m_precision = precision;
	}

	public boolean isVisible() {
		return m_visible;
	}

	public void setVisible(boolean visible) {
		m_visible = visible;
	}

	public boolean isTimeGraph() {
		return m_timeGraph;
	}

	public void setTimeGraph(boolean timeGraph) {
		m_timeGraph = timeGraph;
	}

	/** The tape filters (such as hidden blocks) that the graph's data is loaded with. */
	public TapeFilterState getFilterState() {
		return m_filterState;
	}

	public void setFilterState(TapeFilterState filterState) {
		m_filterState = filterState != null ? filterState : new TapeFilterState();
	}

	/** The types of prints that the graph's queries include and exclude; null until set. */
	public TapeFilterParameters getFilterParameters() {
		return m_filterParameters;
	}

	public void setFilterParameters(TapeFilterParameters filterParameters) {
		m_filterParameters = filterParameters;
	}

	/**
	 * Whether the graph's results skip the chart's default dispatcher: a graph drawn against the
	 * main one has its results forwarded to that.
	 */
	public boolean skipsDefaultDispatcher() {
		return !m_main;
	}

	/** The description of the graph's contract, empty while it has none. */
	public String getContractDescription() {
		return m_contract != null ? m_contract.getDescription() : "";
	}

	/** The kind of data the graph draws (last trades, midpoint, ...). */
	public TimeSalesColumn getSourceColumn() {
		return m_sourceColumn;
	}

	public void setSourceColumn(TimeSalesColumn sourceColumn) {
		m_sourceColumn = sourceColumn;
	}

	/** The position of the indicator's input price in the input price list. */
	public int getInputPriceIndex() {
		return m_inputPriceIndex;
	}

	public void setInputPriceIndex(int inputPriceIndex) {
		m_inputPriceIndex = inputPriceIndex;
	}

	/** A main graph of the contract. */
	public static TwsGraphSettings createFor(Instrument2 contract) {
		TwsGraphSettings graph = new TwsGraphSettings(true);
		graph.setContract(contract);
		return graph;
	}

	/**
	 * A graph drawn against this one (never the main graph), of the same kind and style; it draws
	 * the same contract when withContract, and loads with the same tape filters when withFilters.
	 */
	public TwsGraphSettings copy(boolean withContract, boolean withFilters) {
		TwsGraphSettings copy = new TwsGraphSettings(false);
		copy.m_contract = withContract ? m_contract : null;
		copy.m_symbol = withContract ? m_symbol : null;
		copy.m_conid = withContract ? m_conid : null;
		copy.m_exchange = withContract ? m_exchange : null;
		copy.m_quote = withContract ? m_quote : null;
		copy.m_color = m_color;
		copy.m_secondaryColor = m_secondaryColor;
		copy.m_barType = m_barType;
		copy.m_candles = m_candles;
		copy.m_showVolume = m_showVolume;
		copy.m_showGrid = m_showGrid;
		copy.m_precision = m_precision;
		copy.m_visible = m_visible;
		copy.m_timeGraph = m_timeGraph;
		copy.m_sourceColumn = m_sourceColumn;
		copy.m_totalShown = m_totalShown;
		copy.m_primaryPriceField = m_primaryPriceField;
		copy.m_secondaryPriceField = m_secondaryPriceField;
		copy.m_barSize = m_barSize;
		if (withFilters) {
			copy.m_filterState = m_filterState;
			copy.m_filterParameters = m_filterParameters;
		}
		return copy;
	}

	/** A graph drawn against this one, of the same kind and filters, for another contract. */
	public TwsGraphSettings copyFor(Instrument2 contract) {
		TwsGraphSettings copy = copy(false, true);
		copy.setContract(contract);
		return copy;
	}

	/** The key of the graph in a chart's graph map: its name, else its contract's id. */
	public String mapKey() {
		if (m_name != null) {
			return m_name;
		}
		return m_contract != null ? String.valueOf(m_contract.getConId()) : String.valueOf(m_conid);
	}

	/** The symbol the graph's data is asked for by (such as "CONTFUT:123"), when it has no contract. */
	public String getSymbol() {
		return m_symbol;
	}

	public void setSymbol(String symbol) {
		m_symbol = symbol;
	}

	public String getConid() {
		return m_conid;
	}

	public void setConid(String conid) {
		m_conid = conid;
	}

	public String getExchange() {
		return m_exchange;
	}

	public void setExchange(String exchange) {
		m_exchange = exchange;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getLabel() {
		return m_label;
	}

	public void setLabel(String label) {
		m_label = label;
	}

	/** Whether the graph is drawn in a pane of its own below the main one. */
	public boolean isSeparate() {
		return m_separate;
	}

	public void setSeparate(boolean separate) {
		m_separate = separate;
	}

	/** The symbol of the index the graph compares the main graph with. */
	public String getComparisonSymbol() {
		return m_comparisonSymbol;
	}

	public void setComparisonSymbol(String comparisonSymbol) {
		m_comparisonSymbol = comparisonSymbol;
	}

	/** The class of the indicator the graph draws; null for a price graph. */
	public String getIndicatorClass() {
		return m_indicatorClass;
	}

	public void setIndicatorClass(String indicatorClass) {
		m_indicatorClass = indicatorClass;
	}

	public Indicators getIndicatorSettings() {
		return m_indicators;
	}

	/** Shows the graph in the style: its bars are drawn as the style's bar type. */
	public void setStyle(ChartStyle style) {
		setBarType(style.getBarType());
	}

	/** The quote the graph draws, as a saved tab names it. */
	public String getQuote() {
		return m_quote;
	}

	public void setQuote(String quote) {
		m_quote = quote;
	}

	public ChartColor getColor() {
		return m_color;
	}

	public void setColor(ChartColor color) {
		m_color = color;
	}

	public ChartColor getSecondaryColor() {
		return m_secondaryColor;
	}

	public void setSecondaryColor(ChartColor color) {
		m_secondaryColor = color;
	}

	/** The price the graph's bars are built from. */
	public PriceField getPrimaryPriceField() {
		return m_primaryPriceField;
	}

	public void setPrimaryPriceField(PriceField field) {
		m_primaryPriceField = field;
	}

	/** The price the graph's second series is built from; the primary one when it has none. */
	public PriceField getSecondaryPriceField() {
		return m_secondaryPriceField != null ? m_secondaryPriceField : m_primaryPriceField;
	}

	public void setSecondaryPriceField(PriceField field) {
		m_secondaryPriceField = field;
	}

	/** The kind of data the graph draws: its primary price. */
	public PriceField dataType() {
		return getPrimaryPriceField();
	}

	/** The length of one bar, in seconds. */
	public long getBarSize() {
		return m_barSize;
	}

	public void setBarSize(long barSize) {
		m_barSize = barSize;
	}

	/** Names the series a chart draws for the graph. */
	public SeriesBuilder seriesBuilder() {
		return m_seriesBuilder;
	}
}
