package com.ib.chart.timesales;

import jclient.Instrument2;

/**
 * One row of the time and sales tape: a trade or a quote change of a contract, with the values of
 * the tick before it so that columns can tell what changed. Double.MAX_VALUE marks a value that
 * the tick does not carry.
 */
public class TapeTick {

	private final Instrument2 contract;
	private final String exchange;
	private final String conditions;
	private final double lastPrice;
	private final double lastSize;
	private final double bidPrice;
	private final double bidSize;
	private final double askPrice;
	private final double askSize;
	/** The tick before this one of the same contract, or null for the first. */
	private final TapeTick prev;

	public TapeTick(Instrument2 contract, String exchange, String conditions, double lastPrice, double lastSize,
			double bidPrice, double bidSize, double askPrice, double askSize, TapeTick prev) {
		this.contract = contract;
		this.exchange = exchange;
		this.conditions = conditions;
		this.lastPrice = lastPrice;
		this.lastSize = lastSize;
		this.bidPrice = bidPrice;
		this.bidSize = bidSize;
		this.askPrice = askPrice;
		this.askSize = askSize;
		// Only one tick back is needed; dropping the older ones keeps a long tape from holding a
		// chain of every tick.
		this.prev = prev == null ? null : prev.detached();
	}

	private TapeTick detached() {
		return prev == null ? this
				: new TapeTick(contract, exchange, conditions, lastPrice, lastSize, bidPrice, bidSize, askPrice, askSize, null);
	}

	public Instrument2 getContract() {
		return contract;
	}

	public String getExchange() {
		return exchange;
	}

	public String getConditions() {
		return conditions;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public double getLastSize() {
		return lastSize;
	}

	public double getBidPrice() {
		return bidPrice;
	}

	public double getBidSize() {
		return bidSize;
	}

	public double getAskPrice() {
		return askPrice;
	}

	public double getAskSize() {
		return askSize;
	}

	public double getPrevLastPrice() {
		return prev == null ? Double.MAX_VALUE : prev.lastPrice;
	}

	public double getPrevLastSize() {
		return prev == null ? Double.MAX_VALUE : prev.lastSize;
	}

	public double getPrevBidPrice() {
		return prev == null ? Double.MAX_VALUE : prev.bidPrice;
	}

	public double getPrevBidSize() {
		return prev == null ? Double.MAX_VALUE : prev.bidSize;
	}

	public double getPrevAskPrice() {
		return prev == null ? Double.MAX_VALUE : prev.askPrice;
	}

	public double getPrevAskSize() {
		return prev == null ? Double.MAX_VALUE : prev.askSize;
	}

	/** @return whether the tick carries no bid */
	public boolean isBidMissing() {
		return bidPrice == Double.MAX_VALUE;
	}

	/** @return whether the tick carries no ask */
	public boolean isAskMissing() {
		return askPrice == Double.MAX_VALUE;
	}

	@Override
	public String toString() {
		return "TapeTick [" + exchange + " last=" + lastPrice + "x" + lastSize + " bid=" + bidPrice + "x" + bidSize
				+ " ask=" + askPrice + "x" + askSize + " " + conditions + "]";
	}
}
