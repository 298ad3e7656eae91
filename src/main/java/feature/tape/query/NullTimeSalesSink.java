/*
 * Listener that keeps only a symbol. getSymbol returns the symbol given to the constructor, and
 * every callback and setter does nothing. Lookups return null or zero, and destroyed, isWaiting
 * and isSuspended always report false.
 */
package feature.tape.query;

import com.ib.chart.timesales.TimeSalesListener;

import feature.mdbuttons.MarketDataButtons;

import solleza.settings.Settings;

import jclient.Instrument2;
import jclient.record.SearchAction;

import jmarketrules.MarketRules;

/**
 * Stub time sales listener that ignores all callbacks
 */
class NullTimeSalesSink implements TimeSalesListener {
	private final String symbol;

	/**
	 * The symbol is stored as given, with no null check.
	 */
	public NullTimeSalesSink(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public String getSymbol() {
		return this.symbol;
	}

	@Override
	public void onMessage(String header) {
	}

	@Override
	public void onNotice(String header) {
	}

	@Override
	public void onError(String header) {
	}

	@Override
	public MarketDataButtons getButtons() {
		// Buttons, context, instrument and search action are all null here, so callers must handle
		// null.
		return null;
	}

	@Override
	public Object getContext() {
		return null;
	}

	@Override
	public Instrument2 getInstrument() {
		return null;
	}

	@Override
	public int getPositionLine() {
		return 0;
	}

	@Override
	public boolean destroyed() {
		return false;
	}

	@Override
	public void onDataClientConnected() {
	}

	@Override
	public void onData(Instrument2 inst, MarketRules marketRules, Settings settings) {
	}

	@Override
	public void destroyWindow(boolean isBackground) {
	}

	@Override
	public void update() {
	}

	@Override
	public void endLoad() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void reset() {
	}

	@Override
	public SearchAction getSearchAction() {
		return null;
	}

	@Override
	public void startLoad() {
	}

	@Override
	public void setTime(long timestamp) {
	}

	@Override
	public void setPositionLine(int nPositionLine) {
	}

	@Override
	public boolean isWaiting() {
		return false;
	}

	@Override
	public boolean isSuspended() {
		return false;
	}
}
