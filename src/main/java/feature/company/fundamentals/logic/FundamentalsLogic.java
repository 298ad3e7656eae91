package feature.company.fundamentals.logic;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cybezo.financials.CompanyFinancialsEntryType;

import feature.company.fundamentals.types.FinancialSummaryChartPeriod;

import ixnorel.FinancialEntry;

import jclient.Instrument2;

import veldaren.wintab.WintabListener;

/**
 * The financial summary of the contract the fundamentals window shows: the figures that arrived
 * for it, the figures and the period the user chose to chart, and where the chart drew its plot
 * areas. Each change is told to the listeners as a {@link FinancialSummaryChartEvent}.
 */
public class FundamentalsLogic {

	private final List<WintabListener> listeners = new CopyOnWriteArrayList<WintabListener>();

	private final Map<CompanyFinancialsEntryType, FinancialEntry> entries = new EnumMap<CompanyFinancialsEntryType, FinancialEntry>(CompanyFinancialsEntryType.class);

	private List<CompanyFinancialsEntryType> selectedTypes = new ArrayList<CompanyFinancialsEntryType>(Arrays.asList(CompanyFinancialsEntryType.values()));

	private FinancialSummaryChartPeriod selectedPeriod = FinancialSummaryChartPeriod.QUARTERS_24;

	private Instrument2 contract = Instrument2.NONE;

	private Rectangle2D leftBounds;

	private Rectangle2D rightBounds;

	private final CompanyData companyData = new CompanyData();

	private final FundamentalsHost host = new FundamentalsHost();

	/** The fundamentals of the instrument on display, shared by the views. */
	public CompanyData getCompanyData() {
		return companyData;
	}

	/** Where the window stands: its instrument, tab and selection. */
	public FundamentalsState getState() {
		return companyData.getModel().getState();
	}

	/** The window that hosts the views. */
	public FundamentalsHost getHost() {
		return host;
	}

	public void addListener(WintabListener listener) {
		listeners.add(listener);
	}

	public void removeListener(WintabListener listener) {
		listeners.remove(listener);
	}

	/** The contract the summary is of. */
	public Instrument2 getContract() {
		return contract;
	}

	/**
	 * Shows the summary of another contract: its figures are loading until they arrive.
	 */
	public void setContract(Instrument2 contract) {
		this.contract = contract;
		entries.clear();
		fire(FinancialSummaryChartEvent.Type.STATUS);
	}

	/**
	 * The latest state of a figure: loading until it arrives for the contract.
	 */
	public FinancialEntry getEntry(CompanyFinancialsEntryType type) {
		FinancialEntry entry = entries.get(type);
		return entry != null ? entry : new FinancialEntry(type, FinancialEntry.Status.LOADING);
	}

	/**
	 * Takes a figure that arrived, or the reason it cannot be had. A change of its status is told
	 * as a status change, a new value as a data change.
	 */
	public void setEntry(FinancialEntry entry) {
		FinancialEntry old = getEntry(entry.getType());
		entries.put(entry.getType(), entry);
		fire(old.getStatus() != entry.getStatus() ? FinancialSummaryChartEvent.Type.STATUS : FinancialSummaryChartEvent.Type.DATA);
	}

	/** The figures charted, in the order chosen. */
	public List<CompanyFinancialsEntryType> getSelectedTypes() {
		return new ArrayList<CompanyFinancialsEntryType>(selectedTypes);
	}

	public void setSelectedTypes(List<CompanyFinancialsEntryType> types) {
		selectedTypes = new ArrayList<CompanyFinancialsEntryType>(types);
		fire(FinancialSummaryChartEvent.Type.DATA);
	}

	public FinancialSummaryChartPeriod getSelectedPeriod() {
		return selectedPeriod;
	}

	public void setSelectedPeriod(FinancialSummaryChartPeriod period) {
		selectedPeriod = period;
		fire(FinancialSummaryChartEvent.Type.DATA);
	}

	/** The chart's left plot area, or null before the chart laid it out. */
	public Rectangle2D getLeftBounds() {
		return leftBounds;
	}

	/** The chart's right plot area, or null before the chart laid it out. */
	public Rectangle2D getRightBounds() {
		return rightBounds;
	}

	/**
	 * Where the chart drew its two plot areas; the panels around the chart line up with them.
	 */
	public void setPlotBounds(Rectangle2D left, Rectangle2D right) {
		leftBounds = left;
		rightBounds = right;
		fire(FinancialSummaryChartEvent.Type.LAYOUT);
	}

	protected void fire(FinancialSummaryChartEvent.Type type) {
		FinancialSummaryChartEvent event = new FinancialSummaryChartEvent(type);
		for (WintabListener listener : listeners) {
			listener.onEvent(event);
		}
	}

	/** The fundamentals of the instrument on display (getCompanyData). */
	public CompanyData getData() {
		return companyData;
	}
}
