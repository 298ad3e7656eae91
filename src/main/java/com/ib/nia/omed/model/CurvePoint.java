package com.ib.nia.omed.model;

import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;

/**
 * A quoted volatility of one side of a curve at a strike: the price method it was taken with,
 * when, and the deviation of the quote (half its bid/ask interval), if known.
 */
public class CurvePoint {

	private final double strike;
	private final double value;
	private final PreferPriceMethod priceMethod;
	private final long time;
	private final Double deviation;

	public CurvePoint(double strike, double value, PreferPriceMethod priceMethod, long time, Double deviation) {
		this.strike = strike;
		this.value = value;
		this.priceMethod = priceMethod;
		this.time = time;
		this.deviation = deviation;
	}

	public double getStrike() {
		return strike;
	}

	public double getValue() {
		return value;
	}

	public PreferPriceMethod getPriceMethod() {
		return priceMethod;
	}

	public long getTime() {
		return time;
	}

	/**
	 * @return the deviation; null when unknown
	 */
	public Double getDeviation() {
		return deviation;
	}
}
