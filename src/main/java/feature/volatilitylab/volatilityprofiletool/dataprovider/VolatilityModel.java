package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataCounter.ViewState;

import torlerel.HistoricalVolatilityTick;

import twslaunch.trader.common.AccountSearchListener;

/**
 * A volatility curve over days to expiry, known at some terms and interpolated between them by
 * the subclass. Before the first term and after the last one the curve stays flat.
 */
abstract class VolatilityModel implements AccountSearchListener {

	private int[] terms = new int[0];
	private double[] values = new double[0];

	/** The tick that the curve's data come by; null for a curve that queries fill. */
	public HistoricalVolatilityTick getTickType() {
		return null;
	}

	/** Reads the current market data into the curve and tells how far it got. */
	protected abstract ViewState loadData();

	/**
	 * The volatility at timeToExpiry days, which lies between the two terms around it; a missing
	 * volatility is Double.MAX_VALUE.
	 */
	protected abstract double interpolate(int timeToExpiry, int termLowDays, double termLowVol,
			int termHighDays, double termHighVol);

	/**
	 * Sets the known points; x holds the terms in days, ascending, and y the volatilities at them.
	 */
	protected void setData(int[] x, double[] y) {
		terms = x;
		values = y;
	}

	/** The volatility at the given days to expiry; Double.MAX_VALUE while the curve is empty. */
	public double volatilityAt(int days) {
		int count = Math.min(terms.length, values.length);
		if (count == 0) {
			return Double.MAX_VALUE;
		}
		if (days <= terms[0]) {
			return values[0];
		}
		for (int i = 1; i < count; i++) {
			if (days == terms[i]) {
				return values[i];
			}
			if (days < terms[i]) {
				return interpolate(days, terms[i - 1], values[i - 1], terms[i], values[i]);
			}
		}
		return values[count - 1];
	}

	/** The volatility as shown: in percent when percent is set; a missing one stays missing. */
	public double displayVolatilityAt(int days, boolean percent) {
		double vol = volatilityAt(days);
		return percent && vol != Double.MAX_VALUE ? vol * 100 : vol;
	}
}
