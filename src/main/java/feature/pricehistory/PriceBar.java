package feature.pricehistory;

import jclient.Instrument2;

import solleza.xml.Bar;

/**
 * One row of the price history: a print of the time and sales as the history service answers it,
 * a bar of the print's price over its time. Bars are ordered by time, then sequence; two bars of
 * the same time, sequence, price and size are the same print, loaded twice.
 */
public class PriceBar implements Comparable<PriceBar> {

	/** A price that has not come. */
	public static final double UNSET = Double.MAX_VALUE;

	private final Instrument2 instrument;
	private final long time;
	private final double price;
	private final long size;
	private final String exchange;
	private final String conditions;
	private final double bidPrice;
	private final double askPrice;
	private final int side;
	private final long sequence;
	private final boolean building;

	public PriceBar(Instrument2 instrument, long time, double price, long size, String exchange, String conditions,
			double bidPrice, double askPrice, int side, long sequence, boolean building) {
		this.instrument = instrument;
		this.time = time;
		this.price = price;
		this.size = size;
		this.exchange = exchange;
		this.conditions = conditions;
		this.bidPrice = bidPrice;
		this.askPrice = askPrice;
		this.side = side;
		this.sequence = sequence;
		this.building = building;
	}

	/**
	 * The row of a bar of the contract: the close is the print's price, the volume its size, low
	 * and high the bid and ask it went between; the side tells whether it traded up (1), down (-1)
	 * or flat (0) from the open; a bar carries no sale conditions (its label is only its time). The
	 * bar still building (the last one) is not final.
	 */
	public static PriceBar of(Bar bar, Instrument2 contract) {
		double close = bar.getClose();
		int side = close > bar.getOpen() ? 1 : (close < bar.getOpen() ? -1 : 0);
		String exchange = Instrument2.isEmpty(contract) ? "" : contract.getExchange();
		return new PriceBar(contract, bar.getTime(), close, (long) bar.getVolume(), exchange,
				"", bar.getLow(), bar.getHigh(), side, bar.getTickCount(),
				bar.isLast());
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public long time() {
		return time;
	}

	public long getTime() {
		return time;
	}

	public double price() {
		return price;
	}

	public long size() {
		return size;
	}

	public long getVolume() {
		return size;
	}

	public String exchange() {
		return exchange;
	}

	public String conditions() {
		return conditions;
	}

	public double bidPrice() {
		return bidPrice;
	}

	public double askPrice() {
		return askPrice;
	}

	public int side() {
		return side;
	}

	public long sequence() {
		return sequence;
	}

	/** Whether the bar is still building: its values change until the next one starts. */
	public boolean isBuilding() {
		return building;
	}

	/**
	 * Whether the size is already in the units that the table shows: a contract without a
	 * multiplier needs no scaling.
	 */
	public boolean isScaled() {
		return Instrument2.isEmpty(instrument) || instrument.getMultiplier() <= 1;
	}

	@Override
	public int compareTo(PriceBar other) {
		int c = Long.compare(time, other.time);
		return c != 0 ? c : Long.compare(sequence, other.sequence);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PriceBar)) {
			return false;
		}
		PriceBar bar = (PriceBar) other;
		return time == bar.time && sequence == bar.sequence && size == bar.size
				&& Double.compare(price, bar.price) == 0;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(time) * 31 + Long.hashCode(sequence);
	}

	@Override
	public String toString() {
		return "PriceBar[" + time + " " + price + "x" + size + " " + exchange + "]";
	}
}
