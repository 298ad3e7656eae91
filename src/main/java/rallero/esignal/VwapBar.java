/*
 * Accumulates trades into one bar that keeps a running volume-weighted price, the extreme prices,
 * and the prices of the earliest and latest trade times.
 */
package rallero.esignal;

import java.util.Date;

/**
 * Price bar built from trades: volume-weighted average price, open, high, low and close.
 */
class VwapBar {
	private long barTime;
	private double averagePrice;
	private long volume;
	private double open;
	private double close;
	private double high = 0;
	/**
	 * These start values make the first update set low, open and close from its own trade.
	 */
	private double low = Long.MAX_VALUE;
	private long openTime = Long.MAX_VALUE;
	private long closeTime = 0L;

	public long getTime() {
		return barTime;
	}

	public double getPrice() {
		return averagePrice;
	}

	public long getVolume() {
		return volume;
	}

	public double getOpen() {
		return open;
	}

	public double getClose() {
		return close;
	}

	public double getHigh() {
		return high;
	}

	public double getLow() {
		return low;
	}

	public VwapBar(long time) {
		barTime = time;
	}

	public void update(long time, double price, long size) {
		final long i = this.volume + size;
		// The old average is weighted by the old volume. For example, average 10 over 100 units
		// plus 50 units at 13 gives (650 + 1000) / 150 = 11.
		averagePrice = (price * size + this.averagePrice * this.volume) / i;
		this.volume = i;
		if (price < low)
			low = price;
		if (price > high)
			high = price;
		// Open and close depend on trade time, not on call order, so trades arriving out of order
		// still land correctly.
		if (time < openTime) {
			openTime = time;
			open = price;
		}
		if (time > closeTime) {
			closeTime = time;
			close = price;
		}
	}

	public String toString() {
		return "{Bar: time=" + new Date(barTime) + " price=" + averagePrice + " size=" + volume + " open=" + open + " high=" + high + " low=" + low + " close=" + close + "}";
	}
}
