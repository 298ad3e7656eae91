package feature.spreadscanner;

import jclient.Instrument2;

import pelbetec.selection.Context;

/**
 * A spread picked in a scanner: the scan result, the instrument to trade, its quantity and the
 * context (window) it was picked in. The source is the row it was picked from.
 */
public class SpreadSelection<T> {
	private final T source;
	private final ScanResult result;
	private final Instrument2 instrument;
	private final int quantity;
	private final Context context;

	public SpreadSelection(T source, ScanResult result, Instrument2 instrument, int quantity, Context context) {
		this.source = source;
		this.result = result;
		this.instrument = instrument;
		this.quantity = quantity;
		this.context = context;
	}

	public T getSource() {
		return source;
	}

	public ScanResult getResult() {
		return result;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public int getQuantity() {
		return quantity;
	}

	public Context getContext() {
		return context;
	}
}
