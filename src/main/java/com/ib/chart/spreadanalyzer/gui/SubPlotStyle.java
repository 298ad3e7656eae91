package com.ib.chart.spreadanalyzer.gui;

import java.awt.Color;

/**
 * How the subplots of a spread analyzer chart look: their background and grid lines.
 */
public class SubPlotStyle {

	private final Color background;
	private final Color gridlines;

	public SubPlotStyle(Color background, Color gridlines) {
		this.background = background;
		this.gridlines = gridlines;
	}

	public Color getBackground() {
		return background;
	}

	public Color getGridlines() {
		return gridlines;
	}
}
