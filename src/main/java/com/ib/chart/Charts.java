package com.ib.chart;

import org.jfree.chart.ChartPanel;

/**
 * Static helpers for JFreeChart charts.
 */
public final class Charts {

	private Charts() {
	}

	/**
	 * Makes the panel draw its chart at the panel's own size, however large or small, instead of
	 * drawing at a bounded size and stretching the picture, which blurs text and lines.
	 */
	public static void turnOffScaling(ChartPanel panel) {
		panel.setMinimumDrawWidth(0);
		panel.setMinimumDrawHeight(0);
		panel.setMaximumDrawWidth(Integer.MAX_VALUE);
		panel.setMaximumDrawHeight(Integer.MAX_VALUE);
	}
}
