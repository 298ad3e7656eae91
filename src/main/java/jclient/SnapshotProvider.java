package jclient;

/**
 * Hands the snapshot of an instrument's quote to a callback: at once when the quote holds a last
 * (or close) price, else when one arrives or the wait is over.
 */
public class SnapshotProvider
{
	/** Told that the instrument's snapshot is there (or that none came in time). */
	public interface Callback
	{
		void onSnapshot(Instrument2 instrument);
	}

	/** How long a request waits for a price, in ms. */
	static final long TIMEOUT = 5000;

	public void request(final Instrument2 instrument, final Callback callback) {
		instrument.getRecord().requestPrice(PriceType.LAST_OR_CLOSE, Record.PriceUsage.PRICE_ORDER, TIMEOUT,
				() -> callback.onSnapshot(instrument), false);
	}
}
