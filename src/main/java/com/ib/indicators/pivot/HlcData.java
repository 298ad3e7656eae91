/*
 * Holds a running high, low and close for a span of bars, merged from raw prices or from other
 * HlcData instances. update widens high and low through PriceMath.extreme and overwrites close, so
 * after updateFrom the close is that of the last element passed.
 */
package com.ib.indicators.pivot;

import com.ib.support.indicator.PriceMath;

class HlcData {

	private double high = Double.MAX_VALUE;
	private double low = Double.MAX_VALUE;
	private double close = Double.MAX_VALUE;

	final RollingPivotsIndicator owner;

	double getHigh() {
		return high;
	}

	double getLow() {
		return low;
	}

	double getClose() {
		return close;
	}

	public HlcData(RollingPivotsIndicator owner, HlcData... values) {
		this.owner = owner;
		updateFrom(values);
	}

	public HlcData(RollingPivotsIndicator owner, double AtrVal, double lVal, double cVal) {
		this.owner = owner;
		high = AtrVal;
		low = lVal;

		close = cVal;
	}

	public void update(double AtrVal, double lVal, double cVal) {
		high = PriceMath.extreme(1, high, AtrVal);
		low = PriceMath.extreme(-1, low, lVal);
		close = cVal;
	}

	public void updateFrom(HlcData... values) {
		for (HlcData value : values) {
			update(value.getHigh(), value.getLow(), value.getClose());
		}
	}

	@Override
	public String toString() {
		return "Data [high=" + high + ", low=" + low + ", close=" + close + "]";
	}

}
