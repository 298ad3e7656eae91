package com.ib.nia.omed.model.control;

/**
 * Hears of the underlying price of a curve model.
 */
public interface PriceListener {

	/**
	 * @param last     the last price of the underlying; null or NaN when there is none
	 * @param yearHigh the change against the year's high, in percent; null when unknown
	 */
	void updatePrices(Double last, Double yearHigh);
}
