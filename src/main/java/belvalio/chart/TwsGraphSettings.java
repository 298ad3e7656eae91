package belvalio.chart;

import jclient.Instrument2;

import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.TimeSalesColumn;
import solleza.xml.TapeFilterParameters;

/**
 * One graph of a chart: the contract it draws, how its bars are drawn, and which parts it shows.
 * A chart's main graph is the one its other graphs (indicators, comparisons) are drawn against.
 */
public class TwsGraphSettings {
	private boolean m_main;
	private Instrument2 m_contract;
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

	public TwsGraphSettings(boolean main) {
		m_main = main;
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
}
