package jclient;

/**
 * The order entry row of an instrument: the largest sizes the server allows to buy and to sell on
 * it, and its delta neutral state, which its views show.
 */
public class OrderEntryRow
{
	/** The largest buy and sell sizes; Integer.MAX_VALUE while the server set none. */
	public static final class SizeLimits
	{
		private volatile int maxBuySize = Integer.MAX_VALUE;
		private volatile int maxSellSize = Integer.MAX_VALUE;

		public int getMaxBuySize() { return maxBuySize; }
		public void setMaxBuySize(int size) { maxBuySize = size; }

		public int getMaxSellSize() { return maxSellSize; }
		public void setMaxSellSize(int size) { maxSellSize = size; }
	}

	private final Instrument2 instrument;
	private final SizeLimits sizeLimits = new SizeLimits();

	public OrderEntryRow(Instrument2 instrument) {
		this.instrument = instrument;
	}

	public SizeLimits getSizeLimits() {
		return sizeLimits;
	}

	/** The delta neutral creator of the instrument changed: the views of its quote show it again. */
	public void refreshDeltaNeutral() {
		instrument.quote().publish();
	}
}
