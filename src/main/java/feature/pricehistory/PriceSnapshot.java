package feature.pricehistory;

import jclient.Instrument2;

/**
 * The newest complete print of the price history, shown as the tape's current row; the chart
 * feed of its instrument keeps it up to date.
 */
public class PriceSnapshot extends PriceBar {

	private final boolean ready;

	public PriceSnapshot(long time, double price, long size, String exchange, String conditions, double bidPrice,
			double askPrice, int side, long sequence, boolean ready, Instrument2 instrument) {
		super(instrument, time, price, size, exchange, conditions, bidPrice, askPrice, side, sequence, false);
		this.ready = ready;
	}

	/** Whether the print was complete when the snapshot was taken. */
	public boolean isReady() {
		return ready;
	}
}
