package feature.tape;

import com.ib.chart.timesales.columns.ColumnSet;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Contract;

import belvalio.RefreshInterval;
import belvalio.chart.ChartSettings;

import jtable.basic.ColumnModel;

import veldaren.wintab.TabEvent;
import veldaren.wintab.TabEventListener;

/**
 * What a time and sales tape shows: its contract, the contract its pages were loaded for, the
 * columns, the chart settings and the interval. A new contract resets the tape and new columns
 * change its layout; the listeners hear both.
 */
public class TapeModel {

	private final List<TabEventListener> listeners = new CopyOnWriteArrayList<TabEventListener>();
	private final ChartSettings chartSettings;
	private ColumnSet columnSet = new ColumnSet(new ColumnModel());
	private Contract contract = Contract.NULL_CONTRACT;
	private Contract paginatorContract = Contract.NULL_CONTRACT;
	private RefreshInterval interval = new RefreshInterval();
	private TimeZone timeZone = TimeZone.getDefault();
	private boolean lastPrice;

	public TapeModel(ChartSettings chartSettings) {
		this.chartSettings = chartSettings;
	}

	public void addListener(TabEventListener listener) {
		listeners.add(listener);
	}

	public void removeListener(TabEventListener listener) {
		listeners.remove(listener);
	}

	public void fire(TabEvent event) {
		for (TabEventListener listener : listeners) {
			listener.onTapeEvent(event);
		}
	}

	public ChartSettings getChartSettings() {
		return chartSettings;
	}

	public ColumnSet getColumnSet() {
		return columnSet;
	}

	public void setColumnSet(ColumnSet columnSet) {
		this.columnSet = columnSet;
		fire(new TapeChangeEvent(TapeChangeEvent.Type.LAYOUT_CHANGED));
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract == null ? Contract.NULL_CONTRACT : contract;
		fire(new TapeChangeEvent(TapeChangeEvent.Type.RESET));
	}

	/** The contract whose pages the tape holds; another than getContract() while they load. */
	public Contract getPaginatorContract() {
		return paginatorContract;
	}

	public void setPaginatorContract(Contract paginatorContract) {
		this.paginatorContract = paginatorContract == null ? Contract.NULL_CONTRACT : paginatorContract;
		fire(new TapeChangeEvent(TapeChangeEvent.Type.HANDLERS_CHANGED));
	}

	public RefreshInterval getInterval() {
		return interval;
	}

	public void setInterval(RefreshInterval interval) {
		this.interval = interval;
		fire(new TapeChangeEvent(TapeChangeEvent.Type.RESET));
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	/** Whether the tape shows last prices only, in intervals, instead of a live series. */
	public boolean isLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(boolean lastPrice) {
		this.lastPrice = lastPrice;
		fire(new TapeChangeEvent(TapeChangeEvent.Type.RESET));
	}
}
