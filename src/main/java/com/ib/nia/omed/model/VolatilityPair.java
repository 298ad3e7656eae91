package com.ib.nia.omed.model;

/**
 * The display settings of a volatility curve chart.
 */
public class VolatilityPair {

	private volatile boolean errorBarsEnabled;

	/**
	 * @return whether curve points are drawn with their error bars
	 */
	public boolean isErrorBarsEnabled() {
		return errorBarsEnabled;
	}

	public void setErrorBarsEnabled(boolean enabled) {
		this.errorBarsEnabled = enabled;
	}
}
