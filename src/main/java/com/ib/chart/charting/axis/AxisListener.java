package com.ib.chart.charting.axis;

import java.awt.Font;

import jclient.FontListener;

/**
 * Gives the axis its new tick label font when the application's font for it changes.
 */
class AxisListener implements FontListener {

	private final BaseAxis axis;

	AxisListener(BaseAxis axis) {
		this.axis = axis;
	}

	@Override
	public void onFontChanged(Font font) {
		axis.updateTickLabelFont();
	}
}
