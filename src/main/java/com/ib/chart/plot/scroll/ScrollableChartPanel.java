package com.ib.chart.plot.scroll;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * A chart panel for scrollable plots: the mouse wheel zooms, and the axes that scroll support is
 * installed on can be dragged (see {@link XYScrollable#installScrollSupport}).
 */
public class ScrollableChartPanel extends ChartPanel {

	private static final long serialVersionUID = 1L;

	public ScrollableChartPanel(JFreeChart chart, boolean properties, boolean save, boolean print, boolean zoom,
			boolean tooltips) {
		super(chart, properties, save, print, zoom, tooltips);
		setMouseWheelEnabled(true);
	}
}
